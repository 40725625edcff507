/*
 * Recomputes the remaining character count after every edit and updates the counter text, its
 * style and the send button. The text is NFC-normalised and counted in code points. Each URL found
 * by the VALID_URL pattern is then counted at a fixed short-URL length instead of its real length.
 * The limit is 140, and the button is enabled only when the counted length is between 1 and 140.
 */
package app.sdk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.all.social.video.downloader.R;
import com.google.android.gms.internal.ads.w0_2;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import text.UrlEntity;
import text.UrlPatterns;
import v1.TextLengthCounter;

public final class ComposerTextWatcher implements TextWatcher {
    public final ComposerView composer;

    public ComposerTextWatcher(ComposerView composer) {
        
        this.composer = composer;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ComposerView composerView = this.composer;
        ComposerViewCallbacks callbacks = composerView.j;
        String str = composerView.getTweetText();
        ComposerPresenter composerPresenter = (ComposerPresenter) ((SdkBridge) callbacks).delegate;
        boolean isEmpty = TextUtils.isEmpty(str);
        int count = 0;
        if (!isEmpty) {
            // The length counter comes from the presenter's emptyCallback bridge, and getClass
            // fails fast if it is null.
            TextLengthCounter counter = (TextLengthCounter) composerPresenter.emptyCallback.delegate;
            counter.getClass();
            String compose = Normalizer.normalize(str, Normalizer.Form.NFC);
            count = compose.codePointCount(0, compose.length());
            w0_2 extractor = (w0_2) counter.urlExtractor;
            extractor.getClass();
            List<UrlEntity> urls;
            // Quick reject: text without '.' (or ':' when extractor.a is false) is never scanned
            // for URLs.
            if (compose.length() != 0 && compose.indexOf(extractor.a ? '.' : ':') != -1) {
                List<UrlEntity> found = new ArrayList<>();
                urls = found;
                Matcher matcher = UrlPatterns.VALID_URL.matcher(compose);
                while (matcher.find()) {
                    // Matches without group 4 are kept only when the extractor allows them and group 2 is acceptable
                    if (matcher.group(4) == null
                            && (!extractor.a || UrlPatterns.INVALID_PRECEDING_CHARS.matcher(matcher.group(2)).matches())) {
                        continue;
                    }
                    String url = matcher.group(3);
                    int start = matcher.start(3);
                    int end = matcher.end(3);
                    Matcher prefixMatcher = UrlPatterns.VALID_URL_PREFIX.matcher(url);
                    // When the prefix pattern matches, only the matched part is kept and end
                    // becomes start plus its length.
                    if (prefixMatcher.find()) {
                        url = prefixMatcher.group();
                        end = url.length() + start;
                    }
                    found.add(new UrlEntity(start, end, url));
                }
            } else {
                urls = Collections.emptyList();
            }
            for (UrlEntity range : urls) {
                int start = range.start;
                int end = range.end;
                // Each URL's real length is swapped for the short length. For example, 17 code
                // points containing a 13-character https URL, with a short length of 23, count as
                // 17 - 13 + 23 = 27.
                count = (range.value.toLowerCase().startsWith("https://") ? counter.shortUrlLengthHttps : counter.shortUrlLength) + (count + (start - end));
            }
        }
        // Goes negative once the text is over the limit; for example, 150 counted characters show
        // -10.
        int size = 140 - count;
        ComposerView composerView2 = composerPresenter.composerView;
        composerView2.setCharCount(size);
        if (count > 140) {
            composerView2.setCharCountTextStyle(R.style.tw__ComposerCharCountOverflow);
        } else {
            composerView2.setCharCountTextStyle(R.style.tw__ComposerCharCount);
        }
        // Empty text counts 0, so the button is disabled both when nothing is typed and when the
        // text is over the limit.
        boolean isEnabled = count > 0 && count <= 140;
        composerView2.e.setEnabled(isEnabled);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int i2, int i3) {
        
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        
    }
}
