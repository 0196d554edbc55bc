/*
 * Click handler that opens a map app on a location, passing the location as the query of a geo:
 * URI with a display label in parentheses.
 */
package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

final class MapLinkClickListener implements View.OnClickListener
{
    final Contact14 context;
    final String label;
    final String snippetHtml;
    final String query;

    MapLinkClickListener(Contact14 context, String label, String snippetHtml, String query)
    {
        this.context = context;
        this.label = label;
        this.snippetHtml = snippetHtml;
        this.query = query;
    }

    public final void onClick(View v)
    {
        // With an empty label, the snippet HTML converted to plain text becomes the label.
        String label = this.label;
        if (label.equals("")) {
            label = Html.fromHtml(this.snippetHtml).toString();
        }
        // A non-empty query is used as the location; otherwise the snippet's plain text is
        // searched instead, so with query Q and label L the URI is geo:0,0?q=Q(L).
        if (!this.query.equals("")) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse("geo:0,0?q=" + query + "(" + label + ")"));
            try {
                // If no installed app handles geo: URIs, a short toast is shown instead of letting
                // the exception escape.
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application was found to open the map location.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Same conversion as the label fallback, here producing the search text when no query
            // was given.
            String content = Html.fromHtml(this.snippetHtml).toString();
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse("geo:0,0?q=" + content + "(" + label + ")"));
            try {
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application was found to open the map location.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
