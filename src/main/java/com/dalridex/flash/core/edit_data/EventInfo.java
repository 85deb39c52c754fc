package com.dalridex.flash.core.edit_data;

/**
 * Posted on EventBus after the profile is loaded, so the Mine header shows the new avatar and
 * nickname.
 */
public class EventInfo {

    private final String headPortrait;
    private final String nickName;

    public EventInfo(String headPortrait, String nickName) {
        this.headPortrait = headPortrait;
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }
}
