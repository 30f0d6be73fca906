/*
 * Returns a random quotation as a string resource id, which the caller resolves with getString.
 */
package com.meldetia.dogsvscatsmemory.lib;

import java.util.Random;

import com.meldetia.dogsvscatsmemory.R;

/**
 * Picks one of the 52 quotations at random and hands back its string resource id.
 */
public class QuotationJukeBox {

	/**
	 * One generator is kept per instance, so the sequence is not reseeded between calls.
	 */
	private final Random random = new Random();

	/**
	 * The fifty-two ids are in order; the pick range is the array length, so a new quotation only
	 * needs its id added here.
	 */
	private final int[] quotations = { R.string.quotation01, R.string.quotation02, R.string.quotation03,
			R.string.quotation04, R.string.quotation05, R.string.quotation06, R.string.quotation07,
			R.string.quotation08, R.string.quotation09, R.string.quotation10, R.string.quotation11,
			R.string.quotation12, R.string.quotation13, R.string.quotation14, R.string.quotation15,
			R.string.quotation16, R.string.quotation17, R.string.quotation18, R.string.quotation19,
			R.string.quotation20, R.string.quotation21, R.string.quotation22, R.string.quotation23,
			R.string.quotation24, R.string.quotation25, R.string.quotation26, R.string.quotation27,
			R.string.quotation28, R.string.quotation29, R.string.quotation30, R.string.quotation31,
			R.string.quotation32, R.string.quotation33, R.string.quotation34, R.string.quotation35,
			R.string.quotation36, R.string.quotation37, R.string.quotation38, R.string.quotation39,
			R.string.quotation40, R.string.quotation41, R.string.quotation42, R.string.quotation43,
			R.string.quotation44, R.string.quotation45, R.string.quotation46, R.string.quotation47,
			R.string.quotation48, R.string.quotation49, R.string.quotation50, R.string.quotation51,
			R.string.quotation52 };

	public int randomQuotationId() {
		// nextInt(52) gives 0 to 51 with equal odds, so each quotation is equally likely and two
		// calls in a row can return the same id.
		return quotations[random.nextInt(quotations.length)];
	}
}
