package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.LayoutInflater;
import android.widget.Button;

import com.obbetra.text.TextCorrecter;

import org.junit.Test;

public class FarsiTextTest extends AppTestBase {

	@Test
	public void lettersJoinDigitsTurnAndMarksFrame() {
		// sin (initial) + fatha, lam (medial), alef (final), meem (isolated after alef), Latin, digits, Persian question mark
		String shaped = "\u200F\uFEB3\u064E\uFEE0\uFE8E\u0645 AB \u0662\u0661\u061F\u200F";
		assertEquals(shaped, TextCorrecter.textCorrector("سَلام AB 12؟", true));
		assertEquals("AB", TextCorrecter.textCorrector("A\u200EB\u200F", false));
		// only a mark follows the alef: it takes its final form
		assertEquals("\uFEA3\uFE98\uFEE4\uFE8E\u064B", TextCorrecter.textCorrector("حتماً", false));
		// a character in none of the tables stays as it is
		assertEquals("\u062F\u0647 \u20AC", TextCorrecter.textCorrector("ده €", false));

		assertEquals("سَلام AB 12؟", BaseActivity.setFarsiText("سَلام AB 12؟", true));
		BaseActivity.text_Format = BaseActivity.text_Reverse;
		assertEquals(shaped, BaseActivity.setFarsiText("سَلام AB 12؟", true));
	}

	@Test
	public void farsiViewsShapeTheirTextWhenInflated() {
		BaseActivity.text_Format = BaseActivity.text_Reverse;
		Button more = (Button) LayoutInflater.from(app).inflate(R.layout.list_footer, null).findViewById(R.id.btnListFooter);
		String text = app.getString(R.string.layout_text_more);
		assertNotEquals(text, more.getText().toString());
		assertEquals(TextCorrecter.textCorrector(text, false), more.getText().toString());
	}
}
