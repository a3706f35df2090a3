/*
 * Holds the settings of a floating control panel as plain values: one flag per panel button for
 * the shown panel, a parallel Hide flag for the hidden panel, an avatar switch, a floating-input
 * switch, and three integers for sizes and transparencies. The setters and getters only copy
 * values in and out. getButtonConfig is the one piece of logic: it turns a short button key plus a
 * panel state into the right flag. Every field starts at false or 0 until set.
 */
package com.android.anzhu.Bean.SQL;

public class CompileFloatWindowBean {
    //显示控制面板
    private boolean StartButton;
    /**
     * Each of these flags pairs with the Hide field of the same name below, and getButtonConfig
     * picks one of the pair by its isSpread argument. Adding a button therefore means adding both
     * fields and a case in that switch.
     */
    private boolean TranscribeButton;
    private boolean AddButton;
    private boolean DelButton;
    private boolean ClickButton;
    private boolean SlideButton;
    private boolean MuchSlideButton;
    private boolean ConfigButton;
    private boolean UpDownButton;
    private boolean CloseButton;

    //隐藏控制面板
    private boolean StartButtonHide;
    /**
     * These are read when getButtonConfig is called with isSpread false, and they mirror the
     * shown-panel flags above in the same order.
     */
    private boolean TranscribeButtonHide;
    private boolean AddButtonHide;
    private boolean DelButtonHide;
    private boolean ClickButtonHide;
    private boolean SlideButtonHide;
    private boolean MuchSlideButtonHide;
    private boolean ConfigButtonHide;
    private boolean UpDownButtonHide;
    private boolean CloseButtonHide;
    //头像开关
    private boolean HeadPortraitSwitch;
    //输入框悬浮开关
    private boolean WritingSwitch;
    //悬浮输入框透明度
    private int WritingTransparency;
    //编辑框尺寸
    private int ControlPanelSize;
    //编辑框透明度
    private int ControlPanelTransparency;

    /**
     * Setters store the value exactly as given. The integer setters accept any int, including
     * negatives, so callers are responsible for keeping sizes and transparencies in range.
     */
    public void setAddButton(boolean addButton) {
        AddButton = addButton;
    }

    public void setAddButtonHide(boolean addButtonHide) {
        AddButtonHide = addButtonHide;
    }

    public void setClickButton(boolean clickButton) {
        ClickButton = clickButton;
    }

    public void setClickButtonHide(boolean clickButtonHide) {
        ClickButtonHide = clickButtonHide;
    }

    public void setCloseButton(boolean closeButton) {
        CloseButton = closeButton;
    }

    public void setCloseButtonHide(boolean closeButtonHide) {
        CloseButtonHide = closeButtonHide;
    }

    public void setConfigButton(boolean configButton) {
        ConfigButton = configButton;
    }

    public void setConfigButtonHide(boolean configButtonHide) {
        ConfigButtonHide = configButtonHide;
    }

    /**
     * Size and the two transparencies are plain ints with no unit or bounds defined in this class.
     */
    public void setControlPanelSize(int controlPanelSize) {
        ControlPanelSize = controlPanelSize;
    }

    public void setControlPanelTransparency(int controlPanelTransparency) {
        ControlPanelTransparency = controlPanelTransparency;
    }

    public void setDelButton(boolean delButton) {
        DelButton = delButton;
    }

    public void setDelButtonHide(boolean delButtonHide) {
        DelButtonHide = delButtonHide;
    }

    public void setHeadPortraitSwitch(boolean headPortraitSwitch) {
        HeadPortraitSwitch = headPortraitSwitch;
    }

    public void setMuchSlideButton(boolean muchSlideButton) {
        MuchSlideButton = muchSlideButton;
    }

    public void setMuchSlideButtonHide(boolean muchSlideButtonHide) {
        MuchSlideButtonHide = muchSlideButtonHide;
    }

    public void setSlideButton(boolean slideButton) {
        SlideButton = slideButton;
    }

    public void setSlideButtonHide(boolean slideButtonHide) {
        SlideButtonHide = slideButtonHide;
    }

    public void setStartButton(boolean startButton) {
        StartButton = startButton;
    }

    public void setStartButtonHide(boolean startButtonHide) {
        StartButtonHide = startButtonHide;
    }

    public void setTranscribeButton(boolean transcribeButton) {
        TranscribeButton = transcribeButton;
    }

    public void setTranscribeButtonHide(boolean transcribeButtonHide) {
        TranscribeButtonHide = transcribeButtonHide;
    }

    public void setUpDownButton(boolean upDownButton) {
        UpDownButton = upDownButton;
    }

    public void setUpDownButtonHide(boolean upDownButtonHide) {
        UpDownButtonHide = upDownButtonHide;
    }

    public void setWritingSwitch(boolean writingSwitch) {
        WritingSwitch = writingSwitch;
    }

    public void setWritingTransparency(int writingTransparency) {
        WritingTransparency = writingTransparency;
    }

    /**
     * getButtonConfig reads through these is-methods rather than the fields, so a subclass
     * overriding one of them also changes what the key lookup returns.
     */
    public boolean isStartButton() {
        return StartButton;
    }

    public boolean isTranscribeButton() {
        return TranscribeButton;
    }

    public boolean isAddButton() {
        return AddButton;
    }

    public boolean isDelButton() {
        return DelButton;
    }

    public boolean isClickButton() {
        return ClickButton;
    }

    public boolean isSlideButton() {
        return SlideButton;
    }

    public boolean isMuchSlideButton() {
        return MuchSlideButton;
    }

    public boolean isConfigButton() {
        return ConfigButton;
    }

    public boolean isUpDownButton() {
        return UpDownButton;
    }

    public boolean isCloseButton() {
        return CloseButton;
    }

    public boolean isStartButtonHide() {
        return StartButtonHide;
    }

    public boolean isTranscribeButtonHide() {
        return TranscribeButtonHide;
    }

    public boolean isAddButtonHide() {
        return AddButtonHide;
    }

    public boolean isDelButtonHide() {
        return DelButtonHide;
    }

    public boolean isClickButtonHide() {
        return ClickButtonHide;
    }

    public boolean isSlideButtonHide() {
        return SlideButtonHide;
    }

    public boolean isMuchSlideButtonHide() {
        return MuchSlideButtonHide;
    }

    public boolean isConfigButtonHide() {
        return ConfigButtonHide;
    }

    public boolean isUpDownButtonHide() {
        return UpDownButtonHide;
    }

    public boolean isCloseButtonHide() {
        return CloseButtonHide;
    }

    public boolean isHeadPortraitSwitch() {
        return HeadPortraitSwitch;
    }

    public boolean isWritingSwitch() {
        return WritingSwitch;
    }

    /**
     * The integer getters report 0 on a fresh bean until the matching setter runs.
     */
    public int getControlPanelSize() {
        return ControlPanelSize;
    }

    public int getWritingTransparency() {
        return WritingTransparency;
    }

    public int getControlPanelTransparency() {
        return ControlPanelTransparency;
    }

    /**
     * Looks up one button's flag by its short key. When isSpread is true it reads the shown-panel flag;
     * when false it reads the matching Hide flag. An unknown key returns false, which looks the
     * same as a stored false. A null key throws NullPointerException, as any switch on a String
     * does.
     */
    public boolean getButtonConfig(String titleID, boolean isSpread) {
        boolean buttonFlag = false;
        // Keys are matched exactly and case-sensitively, as String.equals matches, so "KS" or "
        // ks" falls through to the initial false.
        switch (titleID) {
            case "ks":
                // Example: getButtonConfig("ks", true) returns isStartButton(), while
                // getButtonConfig("ks", false) returns isStartButtonHide().
                buttonFlag = isSpread ? isStartButton() : isStartButtonHide();
                // Each case ends in break. Without it, control would fall into the next case and
                // overwrite buttonFlag with another button's flag.
                break;
            case "lz":
                buttonFlag = isSpread ? isTranscribeButton() : isTranscribeButtonHide();
                break;
            case "tj":
                buttonFlag = isSpread ? isAddButton() : isAddButtonHide();
                break;
            case "sc":
                buttonFlag = isSpread ? isDelButton() : isDelButtonHide();
                break;
            case "dj":
                buttonFlag = isSpread ? isClickButton() : isClickButtonHide();
                break;
            case "hd":
                buttonFlag = isSpread ? isSlideButton() : isSlideButtonHide();
                break;
            case "dz":
                buttonFlag = isSpread ? isMuchSlideButton() : isMuchSlideButtonHide();
                break;
            case "pz":
                buttonFlag = isSpread ? isConfigButton() : isConfigButtonHide();
                break;
            // Two keys share this case: "sq" and "zk" both read the UpDown pair, so either key
            // gives the same result for the same isSpread.
            case "sq":
            case "zk":
                buttonFlag = isSpread ? isUpDownButton() : isUpDownButtonHide();
                break;
            case "gb":
                buttonFlag = isSpread ? isCloseButton() : isCloseButtonHide();
                break;
        }
        return buttonFlag;
    }
}
