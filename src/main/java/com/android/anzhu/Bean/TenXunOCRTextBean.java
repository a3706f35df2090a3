package com.android.anzhu.Bean;

import java.util.List;

/**
 * Reply of the Tencent AI general OCR service:
 * {"data":{"item_list":[{"itemstring":"...","itemcoord":[{"x":0,"y":0,"width":0,"height":0}]}]}}.
 */
public class TenXunOCRTextBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemListBean> item_list;

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<ItemListBean> item_list) {
            this.item_list = item_list;
        }

        public static class ItemListBean {
            private String itemstring;
            private List<ItemcoordBean> itemcoord;

            public String getItemstring() {
                return itemstring;
            }

            public void setItemstring(String itemstring) {
                this.itemstring = itemstring;
            }

            public List<ItemcoordBean> getItemcoord() {
                return itemcoord;
            }

            public void setItemcoord(List<ItemcoordBean> itemcoord) {
                this.itemcoord = itemcoord;
            }

            public static class ItemcoordBean {
                private int x;
                private int y;
                private int width;
                private int height;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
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
