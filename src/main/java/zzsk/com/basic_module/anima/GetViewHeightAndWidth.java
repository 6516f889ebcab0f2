/*
 * Measures views with no size limit: one method sums every ListView row height and resizes the
 * list so all rows fit without scrolling, and the other returns one view's unconstrained height or
 * width.
 */
package zzsk.com.basic_module.anima;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class GetViewHeightAndWidth {


   public static int getTotalHeightofListView(ListView listView) {
      ListAdapter adapter = listView.getAdapter();

      // With no adapter the layout params are left unchanged.
      if (adapter == null) {
         return 0;
      }
      int totalHeight = 0;
      for (int i = 0; i < adapter.getCount(); i++) {
         View rowView = adapter.getView(i, null, listView);

         rowView.measure(
                 View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),

                 View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         totalHeight += rowView.getMeasuredHeight();

      }

      ViewGroup.LayoutParams params = listView.getLayoutParams();
      // Dividers sit only between rows; three 50px rows with a 2px divider give a height of 154
      // while 150 is returned, and an empty adapter gives 0.
      params.height = totalHeight
              + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));

      listView.setLayoutParams(params);
      listView.requestLayout();
      return totalHeight;

   }

   public static int GetViewHeightAndWidth(View view, boolean isHeight) {
      if (view == null) {
         return 0;
      }
      int size;
      if (isHeight) {
         view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
         size = view.getMeasuredHeight();

      } else {
         view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         size = view.getMeasuredWidth();
      }
      return size;
   }
}
