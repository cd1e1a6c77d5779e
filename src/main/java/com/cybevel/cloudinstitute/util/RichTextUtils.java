/*
 * Turns HTML content into styled text in a TextView. Tags are stripped, and the rest is parsed
 * into spans with an image tag handler, then set on or appended to the view. Only once the text is
 * in the view does applyLatexSpans scan its plain text for formulas and lay a jlatexmath-rendered
 * bitmap span over each range, because those spans go onto the view's own editable text.
 * ImageSpanLoader then fills in image spans. ImageClickSpan opens a preview screen for one image
 * URL when its text is tapped.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.daquexian.flexiblerichtextview.Tokenizer;
import com.cybevel.cloudinstitute.ui.activity.DragImagePreviewActivity;
import com.cybevel.cloudinstitute2.util.FormulaParser;
import com.cybevel.cloudinstitute2.util.HtmlSpanParser;
import com.cybevel.cloudinstitute2.util.HtmlUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;

import java.util.List;

import org.scilab.forge.jlatexmath.core.Insets;
import org.scilab.forge.jlatexmath.core.TeXFormula;
import org.scilab.forge.jlatexmath.core.TeXIcon;

/**
 * 图文混排的工具类
 * 
 */

public class RichTextUtils {
	/**
	 * 富文本处理，可同时显示文字和图片
	 *
	 * @param textView
	 *            文本容器
	 * @param content
	 *            字符串内容
	 */
	public static void setRichText(TextView textView, final String content) {
		// content must not be null. "&nbsp;" is removed before tag stripping, so it never reaches
		// the HTML parser.
		String stripped = HtmlUtils.stripTagsKeepFormatting(content.replace("&nbsp;", ""));
		// 加载HTML标签
		Spanned spanned = HtmlSpanParser.fromHtml(stripped, new ImageSpanLoader.HtmlImageTagHandler(textView));
		// When the text size is positive, the parsed content replaces whatever the view already
		// shows (a recycled row included), held as editable text for the formula and image spans.
		if (textView.getTextSize() > 0) {
			textView.setText(spanned, TextView.BufferType.EDITABLE);
		} else {
			textView.setText(spanned);
		}
		// Formula positions are found in this plain-text copy and then applied to the same view's
		// editable text, so the text must already be set at this point.
		applyLatexSpans(textView.getText().toString(), textView);
		ImageSpanLoader.loadImageSpans(textView);
	}


	/**
	 * 公式转化并设置 图文混排的内容
	 *
	 * @param spannableString
	 * @param textView
	 */
	public static void applyLatexSpans(String spannableString, TextView textView) {
		// The input is a plain String copy, so these replacements change only what the formula
		// parser sees, not the view's text. Because &amp; is decoded before &lt; and &gt;, a
		// sequence such as "&amp;lt;" ends up as "<".
		spannableString = spannableString.replace("&nbsp;", "");
		spannableString = spannableString.replace("&quot;", "\"");
		spannableString = spannableString.replace("&amp;", "&");
		spannableString = spannableString.replace("&lt;", "<");
		spannableString = spannableString.replace("&gt;", ">");
		spannableString = spannableString.replace("&divide;", "÷");
		spannableString = spannableString.replace("&brvbar;", "|");
		spannableString = spannableString.replace("&iexcl;", "?");
		spannableString = spannableString.replace("&pound;", "￡");
		spannableString = spannableString.replace("&yen;", "￥");
		spannableString = spannableString.replace("&uml;", "¨");
		spannableString = spannableString.replace("&ordf;", "a");
		spannableString = spannableString.replace("&laquo;", "?");
		spannableString = spannableString.replace("&not;", "?");
		spannableString = spannableString.replace("&macr;", "ˉ");
		spannableString = spannableString.replace("&deg;", "°");
		spannableString = spannableString.replace("&plusmn;", "±");
		spannableString = spannableString.replace("&sup2;", "2");
		spannableString = spannableString.replace("&sup3;", "3");
		spannableString = spannableString.replace("&acute;", "′");
		spannableString = spannableString.replace("&micro;", "μ");
		spannableString = spannableString.replace("&para;", "?");
		spannableString = spannableString.replace("&middot;", "·");

		spannableString = spannableString.replace("&cedil;", "?");
		spannableString = spannableString.replace("&sup1;", "1");
		spannableString = spannableString.replace("&ordm;", "o");
		spannableString = spannableString.replace("&raquo;", "?");
		spannableString = spannableString.replace("&frac14;", "?");
		spannableString = spannableString.replace("&frac12;", "?");
		spannableString = spannableString.replace("&frac34;", "?");
		spannableString = spannableString.replace("&iquest;", "?");
		spannableString = spannableString.replace("&szlig;", "ß");
		try {
			// Any exception from here on is caught below and only printed, including one raised by
			// a single formula, so formulas after a failing one get no span.
			List<Tokenizer.FORMULA> formulas = FormulaParser.parseFormulas(spannableString);

			if (formulas != null && formulas.size() > 0) {
				for (Tokenizer.FORMULA formula : formulas) {
					// getEditableText returns null unless the view holds editable text, and
					// setSpan then throws into the catch below.
					Editable editable = textView.getEditableText();
					// Every "$" in the formula text is removed before parsing, so "$x^2$" becomes
					// "x^2".
					TeXFormula formulaFormula = TeXFormula.getPartialTeXFormula(formula.content.toString().replace("$", ""));
					Bitmap b = createFormulaBitmap(textView, formulaFormula);
					// The bitmap span covers the range from position to end. With
					// SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside it.
					editable.setSpan(new CenteredImageSpan2(b, 1), formula.position,
							formula.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 富文本处理，可同时显示文字和图片
	 *
	 * @param textView
	 *            文本容器
	 * @param content
	 *            字符串内容
	 */
	public static void setRichParagraphText(TextView textView, final String content) {
		String contentStr = content;
		// At most one outer pair is removed, and only when the string both starts with "<p>" and
		// ends with "</p>". For example, "<p>a</p><p>b</p>" becomes "a</p><p>b".
		if (contentStr != null && contentStr.startsWith("<p>") && contentStr.endsWith("</p>")) {
			contentStr = contentStr.substring("<p>".length(), contentStr.length() - "</p>".length());
		}
		// Null content becomes an empty string here, whereas setRichText needs non-null content.
		String stripped = HtmlUtils.stripTagsKeepImages(contentStr == null ? "" : contentStr.replace("&nbsp;", ""));
		// 加载HTML标签
		Spanned spanned = HtmlSpanParser.fromHtml(stripped, new ImageSpanLoader.HtmlImageTagHandler(textView));
		if (textView.getTextSize() > 0) {
			// With a positive text size the new paragraph is added after the existing text. The
			// formula pass below therefore scans and spans the whole combined text, earlier
			// paragraphs included.
			textView.append(spanned);
		} else {
			textView.setText(spanned);
		}
		applyLatexSpans(textView.getText().toString(), textView);
		ImageSpanLoader.loadImageSpans(textView);
	}

	/**
	 * 将数学公式转化成Bitmap
	 *
	 * @param textView
	 *            TextView控件
	 * @param formula
	 *            数学公式对象
	 * @return 数学公式Bitmap
	 */
	public static Bitmap createFormulaBitmap(TextView textView, TeXFormula formula) {

		// The formula is drawn 8 px smaller than the view's text size, so 42 px text gives a 34 px
		// formula; the width setting also takes the text size.
		TeXIcon icon = formula.new TeXIconBuilder().setStyle(0).setSize(textView.getPaint().getTextSize() - 8.0F).setWidth(9,
                textView.getPaint().getTextSize(), 2).setIsMaxWidth(true).setInterLineSpacing(9, 0.0F).build();
		icon.setInsets(new Insets(5, 0, 5, 5));
		LogUtils.logInfo("-----getIconWidth------->" + icon.getIconWidth() + "------getIconHeight------>"
				+ icon.getIconHeight() + "------getTextSize------>" + textView.getPaint().getTextSize());
		// Bitmap.createBitmap throws for a zero width or height. When called from applyLatexSpans,
		// that exception lands in its catch.
		Bitmap bitmap = Bitmap.createBitmap(icon.getIconWidth(), icon.getIconHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A transparent background lets the text view's own background show around the glyphs.
		canvas.drawColor(Color.TRANSPARENT);
		icon.paintIcon(canvas, 0, 0);
		return bitmap;
	}


	/**
	 * 截取图片文字的点击事件
	 * 
	 *
	 */

	public static class ImageClickSpan extends ClickableSpan {
		/**
		 * The span holds this context for as long as the span itself lives, and uses it to start
		 * the preview screen.
		 */
		private String imageUrl;
		private Context context;

		public ImageClickSpan(Context context, String imageUrl) {
			this.context = context;
			this.imageUrl = imageUrl;
		}

		@Override
		public void onClick(View widget) {
			// Opens the drag-to-preview screen for the URL given at construction.
			DragImagePreviewActivity.start(context, imageUrl);
		}
	}

}
