// Stand-in for the Smaato SDK's VAST ParseError (ad SDK, not served): keeps the url and exception.
package com.smaato.sdk.video.vast.parser;

public class ParseError {
    public final String url;
    public final Exception exception;

    private ParseError(String url, Exception exception) {
        this.url = url;
        this.exception = exception;
    }

    public static ParseError buildFrom(String url, Exception exception) {
        return new ParseError(url, exception);
    }
}
