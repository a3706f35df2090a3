/*
 * Gathers the voice module's settings, namely flags, reply and command texts, tone and speed
 * numbers, and three lists, each in a private field behind a plain getter and setter. Nothing is
 * validated or given a default, so the strings and lists stay null until set.
 */
package com.android.anzhu.Bean.SQL;

import java.util.List;

/**
 *   功        能：语音相关设置<br>
 */
public class VoiceBean {


    /**
     * The primitive settings start as false or 0, which cannot be told apart from an explicit
     * false or 0.
     */
    private boolean whetherOpen;//是否启用该模块

    private String call;//被叫

    private int rouseWay;//唤醒方式
    private int longPress;//长按
    private String rouseName;//匹配名称

    private boolean setHead;//是否设置头

    private String replyRouse;//唤醒回复
    private String executeReply;//任务回复

    private String quitInstruct;//退出指令

    private int tone;//音调
    private int speed;//语速
    /**
     * The list getters return the stored list itself and the setters keep the caller's list, so a
     * change made on either side shows in the bean; callers must allow for null before any setter
     * has run.
     */
    private List<VoiceKeywordBean> keywordList;//解析列表

    private List<String> quitHintList;//安静后的提行列表


    private List<VoicePlugBean> plugList;//插件列表



    public boolean isWhetherOpen() {
        return whetherOpen;
    }

    public void setWhetherOpen(boolean whetherOpen) {
        this.whetherOpen = whetherOpen;
    }

    public boolean isSetHead() {
        return setHead;
    }

    public void setSetHead(boolean setHead) {
        this.setHead = setHead;
    }


    public int getRouseWay() {
        return rouseWay;
    }

    /**
     * Stores any int; this bean enforces no range of wake methods.
     */
    public void setRouseWay(int rouseWay) {
        this.rouseWay = rouseWay;
    }

    public int getLongPress() {
        return longPress;
    }

    public void setLongPress(int longPress) {
        this.longPress = longPress;
    }

    public String getRouseName() {
        return rouseName;
    }

    public void setRouseName(String rouseName) {
        this.rouseName = rouseName;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getReplyRouse() {
        return replyRouse;
    }

    public void setReplyRouse(String replyRouse) {
        this.replyRouse = replyRouse;
    }

    public String getExecuteReply() {
        return executeReply;
    }

    public void setExecuteReply(String executeReply) {
        this.executeReply = executeReply;
    }

    public String getQuitInstruct() {
        return quitInstruct;
    }

    public void setQuitInstruct(String quitInstruct) {
        this.quitInstruct = quitInstruct;
    }

    public int getTone() {
        return tone;
    }

    /**
     * Tone and speed accept any int, negatives included, and are kept exactly as given.
     */
    public void setTone(int tone) {
        this.tone = tone;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public List<VoiceKeywordBean> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<VoiceKeywordBean> keywordList) {
        this.keywordList = keywordList;
    }

    public List<String> getQuitHintList() {
        return quitHintList;
    }

    public void setQuitHintList(List<String> quitHintList) {
        this.quitHintList = quitHintList;
    }


    public List<VoicePlugBean> getPlugList() {
        return plugList;
    }

    public void setPlugList(List<VoicePlugBean> plugList) {
        this.plugList = plugList;
    }
}
