package com.dalridex.flash.core.set;

import com.dalridex.flash.http.BaseBean;

/**
 * Answer the settings presenter reads.
 */
public class SetBean extends BaseBean<Object> {
}
