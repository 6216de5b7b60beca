/*
 * Detects emoji in a string by testing each UTF-16 code unit on its own. containsEmoji scans the
 * string and stops at the first unit that isEmojiCharacter accepts, and EmojiTextWatcher uses the
 * same per-unit test to strip them out.
 */
package com.obrerio.hyc.utils;

/**
 * 输入内容校验。
 */
public final class EditTextUtil {

    private EditTextUtil() {
    }

    /**
     * 是否含有 emoji 表情（补充平面字符、常用符号表情区、变体选择符等）。
     */
    public static boolean containsEmoji(String source) {
        // A null string counts as having no emoji, so it returns false rather than throwing.
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            if (isEmojiCharacter(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 单个 UTF-16 码元是否属于 emoji。代理项（补充平面）一律算作 emoji。
     */
    static boolean isEmojiCharacter(char c) {
        // Both halves of any surrogate pair match, so every supplementary-plane character counts,
        // emoji or not. The ©, ® and ™ signs also match.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)      // 杂项符号、装饰符号
                || (c >= 0x2B00 && c <= 0x2BFF)      // 箭头、星形等
                || (c >= 0x2190 && c <= 0x21FF)      // 箭头
                || (c >= 0x2300 && c <= 0x23FF)      // 技术符号（⌚⏰ 等）
                || (c >= 0xFE00 && c <= 0xFE0F)      // 变体选择符
                || c == 0x200D                       // 零宽连接符
                || c == 0x20E3                       // 键帽组合符
                || c == 0x00A9 || c == 0x00AE || c == 0x2122;
    }
}
