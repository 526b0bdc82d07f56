// Stand-in for Textoo (org.bluecabin.textoo:textoo, not served here): makes the links in a
// TextView's text clickable and routes each click to the added handlers, in order, until one
// handles it; an unhandled click opens the link as usual.
package org.bluecabin.textoo;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class Textoo {
    private final TextView view;
    private final List<LinksHandler> handlers = new ArrayList<>();

    private Textoo(TextView view) {
        this.view = view;
    }

    public static Textoo config(TextView view) {
        return new Textoo(view);
    }

    public Textoo addLinksHandler(LinksHandler handler) {
        handlers.add(handler);
        return this;
    }

    /** Applies the configuration to the view's current text and returns the view. */
    public TextView apply() {
        SpannableString text = new SpannableString(view.getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span), flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new HandledUrlSpan(span.getURL(), new ArrayList<>(handlers)), start, end, flags);
        }
        view.setText(text, TextView.BufferType.SPANNABLE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private static final class HandledUrlSpan extends URLSpan {
        private final List<LinksHandler> handlers;

        HandledUrlSpan(String url, List<LinksHandler> handlers) {
            super(url);
            this.handlers = handlers;
        }

        @Override
        public void onClick(View widget) {
            for (LinksHandler handler : handlers) {
                if (handler.onClick(widget, getURL())) {
                    return;
                }
            }
            super.onClick(widget);
        }
    }
}
