/*
 * Spinner adapter over a fixed Country array that shows each country's name in the
 * SpinnerItemBinding layout, both in the closed spinner and in its drop-down. Count and items are
 * read straight from the array. Recycled rows are updated through their tv_title TextView instead
 * of being inflated again, so that layout must contain a view with that id.
 */
package com.alvinix.vpn.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrovia.core.models.Country;
import com.alvinix.vpn.R;
import com.caldador.databinding.SpinnerItemBinding;

public class CountryAdapter extends ArrayAdapter<Country>
{
    /**
     * Kept alongside the superclass's copy so that getCount and getItem read this array directly;
     * a null array gives a count of zero.
     */
    private final Country[] countries;

    public CountryAdapter(@NonNull Context context, int resource, @NonNull Country[] objects)
    {
        super(context, resource, objects);
        this.countries = objects;

    }

    @Override
    public int getCount()
    {
        if (countries != null)
            return countries.length;
        return 0;
    }

    @Override
    public Country getItem(int position)
    {
        return countries[position];
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids stay meaningful only while the array is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            SpinnerItemBinding spinnerItemBinding = SpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            spinnerItemBinding.setTitle(countries[position].getName());
            convertView = spinnerItemBinding.getRoot();
        }
        else
        {
            TextView textView = convertView.findViewById(R.id.tv_title);
            textView.setText(countries[position].getName());
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        if (convertView == null)
        {
            SpinnerItemBinding spinnerItemBinding = SpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            spinnerItemBinding.setTitle(countries[position].getName());
            convertView = spinnerItemBinding.getRoot();
        }
        else
        {
            TextView textView = convertView.findViewById(R.id.tv_title);
            textView.setText(countries[position].getName());
        }
        return convertView;
    }
}
