/*
 * Removes every substring that matches a caller-supplied regular expression from an EditText after
 * each edit. afterTextChanged filters the text, trims it, and writes it back over the whole
 * Editable. The watcher detaches itself from the field before that write and reattaches after it,
 * because the replace would otherwise call afterTextChanged again and recurse.
 */
package com.zenredor.commonlibrary.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//移除输入中匹配指定正则的字符
public class InputFilterWatcher implements TextWatcher {
   private String pattern ;
   private EditText editText =null;

    private String chineseRegex = "[^\u4E00-\u9FA5]";

    public InputFilterWatcher(EditText editText,String pattern) {
        this.editText=editText;
        this.pattern=pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
            String str = s.toString();
            // 去除匹配的字符
            String finalText = removeMatches(pattern, str);
            // 去掉之前的监听
            editText.removeTextChangedListener(this);
            // 设置过滤后的新内容
            s.replace(0, s.length(), finalText.trim());
            // 重新添加监听
            editText.addTextChangedListener(this);

    }

    //删除文本中匹配正则的部分
    private String removeMatches(String patten, String text) {
            // The pattern is a regular expression, so metacharacters are interpreted: pattern
            // "\\d" turns "a1b2" into "ab".
            return text.replaceAll(patten, "");
        }




}
