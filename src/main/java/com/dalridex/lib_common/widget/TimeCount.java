/*
 * Runs a countdown in a TextView, disabling it on each tick and showing the remaining time as
 * whole seconds or as HH:mm:ss. On finish the text view is re-enabled, and either an attached
 * button is re-enabled or the text is replaced with a fixed label.
 */
package com.dalridex.lib_common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeCount extends CountDownTimer {

    private TextView timerText;
    private TextView textButton;

    private SimpleDateFormat detailFormat = new SimpleDateFormat("HH:mm:ss");

    private boolean onTick = false;
    private Context context;

    public static final int SHOW_DETAIL = 0;
    public static final int SHOW_NORMAL = 1;

    private int type;


    public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView textView, int type) {
        super(millisInFuture, countDownInterval);
        this.timerText = textView;
        this.context = context;
        this.type = type;
        if (type == SHOW_DETAIL) {
            // UTC keeps the formatter from adding the local zone offset, so remaining milliseconds
            // print as a duration, e.g. 3723000 becomes 01:02:03.
            detailFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public TimeCount changeButtonStatus(TextView button){
        textButton = button;
        return this;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        timerText.setEnabled(true);
        if(textButton==null){
            // The label is only written if at least one tick ran.
            if (onTick) {
                timerText.setText("重新发送");
                onTick = false;
            }
        }else {
            if (!textButton.isEnabled()) {
                textButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        timerText.setEnabled(false);

        String timeLast = null;
        switch (type) {
            case SHOW_NORMAL:
                timerText.setEnabled(false);
                // Integer division truncates, so 4999 ms shows as 4s.
                timeLast = millisUntilFinished / 1000 + "s";
                break;

            case SHOW_DETAIL:
                Date date = new Date(millisUntilFinished);
                timeLast = detailFormat.format(date);
                break;
        }
        onTick = true;
        timerText.setText(timeLast);
    }

    public boolean isOnTick() {
        return onTick;
    }

}
