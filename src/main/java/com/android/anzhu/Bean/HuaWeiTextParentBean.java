package com.android.anzhu.Bean;

import java.util.List;

/**
 * Text found by Huawei HiAI detection (the common_text of HuaWeiResultBean):
 * {"blocks":[{"value":"...","textLines":[{"value":"...","lineRect":{"left":0,"top":0,"width":0,"height":0}}]}]}.
 * Rectangles are in pixels of the detected image.
 */
public class HuaWeiTextParentBean {

    private List<BlocksBean> blocks;

    public List<BlocksBean> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<BlocksBean> blocks) {
        this.blocks = blocks;
    }

    public static class BlocksBean {
        private String value;
        private List<TextLinesBean> textLines;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<TextLinesBean> getTextLines() {
            return textLines;
        }

        public void setTextLines(List<TextLinesBean> textLines) {
            this.textLines = textLines;
        }

        public static class TextLinesBean {
            private String value;
            private LineRectBean lineRect;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public LineRectBean getLineRect() {
                return lineRect;
            }

            public void setLineRect(LineRectBean lineRect) {
                this.lineRect = lineRect;
            }

            public static class LineRectBean {
                private int left;
                private int top;
                private int width;
                private int height;

                public int getLeft() {
                    return left;
                }

                public void setLeft(int left) {
                    this.left = left;
                }

                public int getTop() {
                    return top;
                }

                public void setTop(int top) {
                    this.top = top;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }
        }
    }
}
