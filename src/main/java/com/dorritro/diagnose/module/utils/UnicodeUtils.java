package com.dorritro.diagnose.module.utils;

public class UnicodeUtils {
	/**
	 * 全角char——>Unicode ，如： ”我“ ——> "\u6211"
	 */
	public static String toUnicode(String ch) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ch.length(); i++) {
			String s = Integer.toHexString(ch.charAt(i));
			// 不足四位的补0至4位
			while (s.length() < 4) {
				s = "0" + s;
			}

			sb.append("\\u" + s);
		}

		return sb.toString();
	}

	public static String unicodeToString(String hex) {
		StringBuilder sb = new StringBuilder();
		String[] hexChars = hex.split("\\\\u");
		for (int i = 1; i < hexChars.length; i++) {
			sb.append((char)Integer.parseInt(hexChars[i],16));
		}

		return sb.toString();
	}
}
