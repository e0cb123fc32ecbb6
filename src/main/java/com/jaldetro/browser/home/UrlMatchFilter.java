/*
 * Linkify filter that accepts a match at the very start of the text and rejects one that directly
 * follows '@' or '://'.
 */
package com.jaldetro.browser.home;

import android.text.util.Linkify;

final class UrlMatchFilter implements Linkify.MatchFilter {
	@Override
	public final boolean acceptMatch(CharSequence s, int start, int end) {
		boolean isOK = true;
		if (start == 0)
			return isOK;
		else {
			if (s.charAt(start - 1) == '@')
				isOK = false;
			else if (s.toString().regionMatches(start - 3, "://", 0, 3))
				isOK = false;
		}
		return isOK;
	}

}
