/*
 * Posts through HttpHelper's singleton to the TestSupport server and checks the callback side. A
 * known endpoint is parsed into a CateBean, while a refused connection and a 404 answer reach
 * onFailed. The post helper blocks until the callback arrives, then asserts that exactly one
 * callback ran and that it ran on the main thread.
 */
package com.dalridex.lib_common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.homepage.CateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /**
     * Keeps the last bean or error, the number of callbacks received, and whether the latest one
     * ran on the main looper.
     */
    private static final class Result<T> implements ICallBack<T> {
        T bean;
        String error;
        boolean onMainThread;
        int calls;

        @Override
        public void onSuccess(T t) {
            bean = t;
            done();
        }

        @Override
        public void onFailed(String e) {
            error = e;
            done();
        }

        private void done() {
            calls++;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Waits for a callback, then settles so that a second, late callback would still be counted
     * before calls is checked to be 1.
     */
    private static <T> Result<T> post(String url, Class<T> clazz) {
        Result<T> result = new Result<>();
        HttpHelper.getInstance().post(url, new HashMap<String, Object>(), clazz, result);
        TestSupport.waitUntil(() -> result.calls > 0);
        TestSupport.settle();
        assertEquals(1, result.calls);
        assertTrue(result.onMainThread);
        return result;
    }

    @Test
    public void answerBecomesTheBeanOnTheMainThread() {
        Result<CateBean> result = post(TestSupport.server().baseUrl() + "/index/getCate", CateBean.class);
        assertNull(result.error);
        assertEquals(200, result.bean.getCode());
        CateBean.CateData.CateModel first = result.bean.getData().getCateList().get(0);
        assertEquals(1, first.getCateId());
        assertEquals("推荐", first.getCateName());
    }

    @Test
    public void refusedConnectionAndNon2xxAnswerGoToOnFailed() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the post is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Result<CateBean> refused = post("http://localhost:" + closedPort + "/index/getCate", CateBean.class);
        assertNull(refused.bean);
        // Only a non-empty message is required for the refusal. The 404 case below pins the exact
        // text.
        assertTrue(refused.error.length() > 0);

        Result<CateBean> missing = post(TestSupport.server().baseUrl() + "/index/noSuchEndpoint", CateBean.class);
        assertNull(missing.bean);
        assertEquals("HTTP 404", missing.error);
    }
}
