package com.dalridex.flash.core.mine;

import com.dalridex.flash.http.BaseBean;

/**
 * Answer the personal centre's presenter reads.
 */
public class MineBean extends BaseBean<Object> {
}
