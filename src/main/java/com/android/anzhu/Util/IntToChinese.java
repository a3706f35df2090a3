package com.android.anzhu.Util;

/**
 * 数字与中文数字互转
 */
public class IntToChinese {
    private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 整数转中文数字，如 1 为"一"，12 为"十二"，105 为"一百零五"
     */
    public static String intToChinese(int number) {
        if (number == 0) {
            return NUMBERS[0];
        }
        if (number >= 10000) {
            int rest = number % 10000;
            return intToChinese(number / 10000) + "万" + (rest == 0 ? "" : (rest < 1000 ? NUMBERS[0] : "") + (rest >= 10 && rest < 20 ? NUMBERS[1] : "") + intToChinese(rest));
        }
        StringBuilder result = new StringBuilder();
        String str = String.valueOf(number);
        boolean zero = false;
        for (int i = 0; i < str.length(); i++) {
            int digit = str.charAt(i) - '0';
            if (digit == 0) {
                zero = true;
            } else {
                if (zero) {
                    result.append(NUMBERS[0]);
                    zero = false;
                }
                result.append(NUMBERS[digit]).append(UNITS[str.length() - 1 - i]);
            }
        }
        // 十到十九读作"十几"，不读"一十几"
        if (result.indexOf("一十") == 0) {
            result.deleteCharAt(0);
        }
        return result.toString();
    }

    /**
     * 中文数字（或阿拉伯数字）转整数，其他字符跳过，如"五"为 5，"二十三"为 23，"10"为 10，没有数字为 0
     */
    public static long ch2Num(String str) {
        long total = 0;
        long section = 0;
        long number = 0;
        boolean lastIsDigit = false;
        for (char c : str.toCharArray()) {
            int digit = "零一二三四五六七八九".indexOf(c);
            if (c == '〇') {
                digit = 0;
            } else if (c == '两' || c == '俩') {
                digit = 2;
            } else if (c == '幺') {
                digit = 1;
            }
            if (c >= '0' && c <= '9') {
                number = (lastIsDigit ? number * 10 : 0) + (c - '0');
                lastIsDigit = true;
                continue;
            }
            lastIsDigit = false;
            if (digit >= 0) {
                number = digit;
            } else if (c == '十') {
                section += (number == 0 ? 1 : number) * 10;
                number = 0;
            } else if (c == '百') {
                section += number * 100;
                number = 0;
            } else if (c == '千') {
                section += number * 1000;
                number = 0;
            } else if (c == '万') {
                total += (section + number) * 10000;
                section = 0;
                number = 0;
            }
        }
        return total + section + number;
    }
}
