/*
 * Lists the voice command types. Each constant holds a display name, a spoken keyword, text
 * content and an explanation. It also holds two flags: whether the command is shown by default,
 * and whether the keyword must be followed by more words. Every field except isContinueWait has a
 * setter. Enum constants are single shared instances, so a change made through a setter is seen by
 * every user of that constant.
 */
package com.android.anzhu.Util;

public class VoiceDataUtil {
    public enum VoiceEnum {
        /**
         * Arguments are name, keyword, text content (empty for every constant), default-visible
         * (true for all), continue-wait and explanation. Continue-wait is true where the keyword
         * needs a target, as in "插件" plus a plug-in name.
         */
        Execute_plug("执行插件","插件","",true,true,"说出关键词+插件名称即可执行插件"),
        Read_character("读屏文字","读屏","",true,false,"可读出当前屏幕上所有文字"),
        Back_key("返回按键","返回","",true,false,"说出关键词即可执行点击返回操作"),
        Transfer_app("调起APP","打开","",true,true,"说出关键词+APP名称即可调起APP"),
        Click_character("点击文字","点击","",true,true,"说出关键词+要点击的文字即可执行点击文字操作"),
        Task_key("任务键","任务键","",true,false,"说出关键词即可执行点击任务键操作"),
        Volume_plus("音量加n","音量加","",true,true,"说出关键词+需要加的音量数即可执行增加音量操作"),
        Slide_direction("滑动方向","滑动","",true,true,"说出关键词+方向即可执行滑动操作"),
        Power_supply_key("电源键","电源","",true,false,"说出关键词即可执行长按电源键操作"),
        Volume_subtract("音量减n","音量减","",true,true,"说出关键词-需要加的音量数即可执行减少音量操作"),
        Text_import("文本输入","输入","",true,true,"说出关键词+要输入的文字即可执行输入文字操作"),
        Home_key("Home键","桌面","",true,false,"说出关键词即可执行点击Home键操作"),
        Volume_close("音量关闭","静音","",true,false,"说出关键词即可执行关闭音量操作"),
        Ring_up("打电话","打电话给","",true,true,"说出关键词+要联系人名称即可执行打电话给某某某操作");


        private String name;
        private String hint;
        private String textContent;
        private boolean isDefShow;
        /**
         * The only field fixed at construction; the others can be changed at runtime.
         */
        private final boolean isContinueWait;
        private String explain;

        VoiceEnum(String name, String hint, String textContent, boolean isDefShow,boolean isContinueWait,String explain) {
            this.name = name;
            this.hint = hint;
            this.textContent = textContent;
            this.isDefShow = isDefShow;
            this.isContinueWait=isContinueWait;
            this.explain=explain;
        }

        /**
         * Changes the name held in memory on the shared constant and does not save it anywhere.
         */
        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
        public void setIsDefShow(boolean isDefShow) {
            this.isDefShow = isDefShow;
        }

        public boolean getIsDefShow() {
            return isDefShow;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }
        public String getTextContent() {
            return textContent;
        }

    /**
     * True means the keyword alone is not a full command and more spoken input follows it.
     */
    public boolean isContinueWait() {
        return isContinueWait;
    }

    public String getExplain() {
        return explain;
    }
    }

}
