// Stand-in of the Android support library (not served here): a list whose rows are the items of
// the menu that its layout attribute app:menu names.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends ListView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final BaseAdapter rows = new BaseAdapter() {
        @Override
        public int getCount() {
            return menu.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return menu.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            row.setText(getItem(position).getTitle());
            return row;
        }
    };
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            rows.notifyDataSetChanged();
        }
    };

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{context.getResources().getIdentifier("menu", "attr", context.getPackageName())});
        new MenuInflater(context).inflate(a.getResourceId(0, 0), menu);
        a.recycle();
        setAdapter(rows);
    }

    /** The menu shown; titles set through it show on the next turn of the main loop. */
    public Menu getMenu() {
        post(refresh);
        return menu;
    }

    public void setNavigationItemSelectedListener(final OnNavigationItemSelectedListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener's return value is ignored here; in the support library, true marks
                // the chosen item as selected.
                listener.onNavigationItemSelected(menu.getItem(position));
                refresh.run();
            }
        });
    }
}
