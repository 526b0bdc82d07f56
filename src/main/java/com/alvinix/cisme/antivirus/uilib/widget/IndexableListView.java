package com.alvinix.cisme.antivirus.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose fast-scroll thumb shows the sections (letters) its adapter indexes.
 */
public class IndexableListView extends ListView {

  public IndexableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
