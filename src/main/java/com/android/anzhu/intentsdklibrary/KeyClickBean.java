package com.android.anzhu.intentsdklibrary;

/**
 * One key event seen by the accessibility service, as passed to EvenSDK's key listener.
 */
public class KeyClickBean {

    /**
     * The declaration order is used: MyApp switches on ordinal() (1 volume-down pressed ... 13
     * recent long press), so append new values at the end only.
     */
    public enum KeyClickType {
        Other_Key,
        Volume_Down_Action_Down,
        Volume_Down_Action_Up,
        Volume_Up_Action_Down,
        Volume_Up_Action_Up,
        Home_Action_Down,
        Home_Action_Up,
        Back_Action_Down,
        Back_Action_Up,
        Recent_Action_Down,
        Recent_Action_Up,
        Back_Long_Press,
        Home_Long_Press,
        Recent_Long_Press
    }

    private KeyClickType keyClickType;

    public KeyClickBean(KeyClickType keyClickType) {
        this.keyClickType = keyClickType;
    }

    public KeyClickType getKeyClickType() {
        return keyClickType;
    }
}
