// Stand-in for the smarttop AddressSelector library's AddressSelector (not served by any registry):
// a small view with a title, an indicator bar and a list of the provinces of an in-code area table.
package com.smarttop.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.Province;
import com.smarttop.library.db.manager.AddressDictManager;

import java.util.List;

public class AddressSelector extends LinearLayout {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    private final AddressDictManager addressDictManager = new AddressDictManager();
    private final List<Province> provinces = addressDictManager.getProvinceList();
    private final TextView titleView;
    private final View indicator;
    private final ListView listView;
    private final BaseAdapter adapter;

    private float textSize = 14;
    private int textSelectedColor = Color.RED;
    private int textUnSelectedColor = Color.BLACK;
    private int selectedPosition = -1;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        titleView = new TextView(context);
        titleView.setText("请选择");
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        indicator = new View(context);
        indicator.setBackgroundColor(Color.RED);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (2 * context.getResources().getDisplayMetrics().density)));

        listView = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return provinces.size();
            }

            @Override
            public Object getItem(int position) {
                return provinces.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView instanceof TextView
                        ? (TextView) convertView : new TextView(parent.getContext());
                item.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(),
                        titleView.getPaddingRight(), titleView.getPaddingBottom());
                item.setText(provinces.get(position).name);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                item.setTextColor(position == selectedPosition ? textSelectedColor : textUnSelectedColor);
                return item;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In this stub a pick only marks the row and puts the province's name in the
                // title, and no cities are listed. The library's selector goes on to the picked
                // province's cities.
                selectedPosition = position;
                titleView.setText(provinces.get(position).name);
                adapter.notifyDataSetChanged();
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        applyTitleStyle();
    }

    private void applyTitleStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleView.setTextColor(textSelectedColor);
    }

    public AddressDictManager getAddressDictManager() {
        return addressDictManager;
    }

    /** Text size in sp of the title and the list. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyTitleStyle();
        adapter.notifyDataSetChanged();
    }

    /** Color value (not a resource id) of the indicator bar under the title. */
    public void setIndicatorBackgroundColor(int color) {
        indicator.setBackgroundColor(color);
    }

    /** Color value of the whole selector, list included. */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (listView != null) {
            listView.setBackgroundColor(color);
        }
    }

    /** Color value of the title and of the picked list row. */
    public void setTextSelectedColor(int color) {
        this.textSelectedColor = color;
        applyTitleStyle();
        adapter.notifyDataSetChanged();
    }

    /** Color value of the list rows not picked. */
    public void setTextUnSelectedColor(int color) {
        this.textUnSelectedColor = color;
        adapter.notifyDataSetChanged();
    }
}
