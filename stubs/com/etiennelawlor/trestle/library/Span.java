// Stand-in for Trestle's Span (com.etiennelawlor:trestle, not served): a piece of text with an
// optional foreground colour.
package com.etiennelawlor.trestle.library;

public class Span {
    final String text;
    final Integer foregroundColor;

    private Span(Builder builder) {
        text = builder.text;
        foregroundColor = builder.foregroundColor;
    }

    public static class Builder {
        private final String text;
        private Integer foregroundColor;

        public Builder(String text) {
            this.text = text;
        }

        public Builder foregroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Span build() {
            return new Span(this);
        }
    }
}
