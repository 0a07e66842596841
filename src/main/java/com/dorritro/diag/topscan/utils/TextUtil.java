/*
 * Static helpers for TextViews and EditTexts: they fold a long message to a set number of lines
 * with a colored suffix, strip unwanted characters from typed input, and color every
 * case-insensitive occurrence of a search term in HTML-rendered text. Folding runs inside a
 * one-shot pre-draw listener so it can read the view's laid-out width. The input filters are
 * handed out as InputFilter objects for setFilters. Search highlighting escapes regex
 * metacharacters before compiling the term, so it matches the literal text.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
    private static final String TAG = "TextUtil";

    /**
     * 特殊后缀
     * @param context
     * @param view
     * @param line 要显示的行数
     * @param msg 原始文本
     * @param ellipsize 特殊后缀
     * @param color 颜色
     * @param isSpread 折叠和展开的标识
     */
    public static void toggleEllipsize(Context context, final TextView view, int line, String msg, String ellipsize, int color, boolean isSpread){

        if(TextUtils.isEmpty(msg)){
            return;
        }
        ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener fires before the next draw, after layout, so getWidth returns the real
        // width rather than zero.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if(isSpread){   // 展开状态
                    view.setText(msg);
                }else{  // 折叠状态
                    int padding = view.getPaddingLeft() + view.getPaddingRight();
                    // The suffix width is estimated as text size times character count, e.g. 14px
                    // text and a 4-character suffix reserve 56px.
                    float ellipsizeWidth = view.getTextSize() * ellipsize.length();
                    TextPaint tp = view.getPaint();

                    // 可用宽度等于MaxLine乘上整行宽度 减去 两侧的padding 以及 末尾的ellipsize所占用的大小
                    float allowEllipsizeWidth = (view.getWidth() - padding) * line - ellipsizeWidth;
                    // Example: width 300, padding 20 and 2 lines give (280 × 2) − 56 = 504px.
                    // TextUtils.ellipsize fits msg into that width, ending with an ellipsis
                    // character when it cuts.
                    CharSequence newMessage = TextUtils.ellipsize(msg, tp, allowEllipsizeWidth, TextUtils.TruncateAt.END);
                    // A shorter result means the text did not fit, so the suffix is appended after
                    // the ellipsized text.
                    if(newMessage.length() < msg.length()){
                        CharSequence ellipsizedText = newMessage + ellipsize;
                        SpannableStringBuilder builder = new SpannableStringBuilder(ellipsizedText);
                        // Only the suffix range, from length minus suffix length up to length,
                        // gets the color; color is used as a resource id.
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), ellipsizedText.length() - ellipsize.length(), ellipsizedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        view.setText(builder);

                    }else{
                        view.setText(msg);
                    }

                }

                // Removing itself keeps the text from being recomputed on every frame, and
                // returning true lets this draw go ahead.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }


    /**
     * 设置禁止输入表情
     * @param editText
     */
    public static void setProhibitEmoji(EditText editText){
        // setFilters replaces any filters already on the view, such as a max-length filter.
        editText.setFilters(new InputFilter[]{getInputFilterProhibitEmoji()});
    }

    /**
     * 禁止输入表情
     */
    public static InputFilter getInputFilterProhibitEmoji(){
        return (charSequence, indexStart , indexEnd, spanned, dStart, dEnd) -> {

            StringBuffer buffer = new StringBuffer();
            for (int i = indexStart; i < indexEnd; i++){
                char a = charSequence.charAt(i);
                if(! getIsEmoji(a)){
                    buffer.append(a);
                }else{
                    // A flagged char also skips the char after it, so both halves of a surrogate
                    // pair are dropped together.
                    i++;
                }
            }
            // Returning null keeps the input unchanged, while returning buffer replaces the
            // inserted range with the filtered text.
            if (buffer.length() == indexEnd - indexStart) {
                return null;
            }
            return buffer;
        };
    }

    /**
     * 拦截输入数据，禁止输入特殊字符
     */
    private static InputFilter getInputFilterProhibitSP(){
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int indexStart , int indexEnd, Spanned spanned, int l, int l1) {
                StringBuffer buffer = new StringBuffer();
                for (int i = indexStart; i < indexEnd; i++){
                    char a = charSequence.charAt(i);
                    if(! getIsSp(a)){
                        buffer.append(a);
                    }else{
                        i++;
                    }
                }

                if(charSequence instanceof Spanned){
                    SpannableString spannable = new SpannableString(buffer);
                    // Spans from the source are copied into the filtered text starting at offset
                    // 0.
                    TextUtils.copySpansFrom((Spanned)charSequence, indexStart, indexEnd, null, spannable, 0);
                    return spannable;
                }else{
                    return buffer;
                }
            }
        };
        return inputFilter;
    }
    /**
     * whether the char is a special character
     * @param ch
     * @return true if {@link Character#getType(char)} is greater than 10
     */
    private static boolean getIsSp(char ch){
        return Character.getType(ch) > 10 ;
    }

    /**
     * 搜索关键词标色
     * @param color
     * @param content
     * @param searchLable
     */
    public static Spanned matcherSearchTitle(int color,String content, String searchLable) {
        // The escaped, lowercased copies serve only the contains pre-check. Matching itself runs
        // on the HTML-rendered text, so tags and entities in content affect only that pre-check.
        String lowerContent = escapeExprSpecialWord(content);
        lowerContent = lowerContent.toLowerCase(Locale.ROOT);
        searchLable = escapeExprSpecialWord(searchLable);
        searchLable = searchLable.toLowerCase(Locale.ROOT);
        Spanned sp = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder style = new SpannableStringBuilder(sp);

        // An empty term returns the rendered text without any coloring.
        if(TextUtils.isEmpty(searchLable))
            return sp;
        if (!lowerContent.contains(searchLable))
            return sp;

        Pattern p = Pattern.compile(searchLable, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(style);

        // Each non-overlapping match in the rendered text gets its own color span.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            style.setSpan(new ForegroundColorSpan(color), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


    /**
     * 关键词转换
     */
    private static String escapeExprSpecialWord(String keyword) {
        if (keyword != null && !TextUtils.isEmpty(keyword)) {
            // The backslash comes first so that backslashes added for later characters are not
            // escaped again. For example, "a.b" becomes "a\.b" and matches only a literal dot.
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : Arrays.asList(fbsArr)) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

    /**
     * 判断是否为表情
     */
    private static boolean getIsEmoji(char a) {
        // Null, tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD count as allowed.
        // Surrogate halves, other control characters, 0xFFFE and 0xFFFF are flagged.
        if ((a == 0x0) || (a == 0x9) || (a == 0xA) || (a == 0xD)
                || ((a >= 0x20) && (a <= 0xD7FF))
                || ((a >= 0xE000) && (a <= 0xFFFD)) || a >= 0x10000
                && a <= 0x10FFFF) {
            return false;
        } else {
            return true;
        }
    }


}
