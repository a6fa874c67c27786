/*
 * Builds the rows of the server country list, one per CountryGroup, and inflates a new row on
 * every getView call. The selection mark depends on the binder's mode: in auto mode it goes on row
 * 0, otherwise on the row whose country matches the binder's selected country. Row 0 shows no
 * ping. The other rows show their ping colored by range.
 */
package org.quarotia.superconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ServerAdapter extends ArrayAdapter<ServerConfig.ServerGroup.CountryGroup> {
    private int resourceId;

    /**
     * Read on every getView call, so the rows follow the current mode and selection each time the
     * list redraws.
     */
    private ConfigService.Binder configServiceBinder;

    public ServerAdapter(Context context, int textViewResourceId, List<ServerConfig.ServerGroup.CountryGroup> items, ConfigService.Binder configServiceBinder) {
        super(context, textViewResourceId, items);
        resourceId = textViewResourceId;

        this.configServiceBinder = configServiceBinder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServerConfig.ServerGroup.CountryGroup country = getItem(position);

        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);

        ImageView countryImage = (ImageView) view.findViewById(R.id.country_image);
        TextView countryName = (TextView) view.findViewById(R.id.country_name);
        TextView pingTime = (TextView) view.findViewById(R.id.ping_time);
        ImageView selected = (ImageView) view.findViewById(R.id.selected);

        countryImage.setImageResource(CountryFlag.getCountryFlag(country.country));

        countryName.setText(country.country);

        // In auto mode the first row stands for automatic selection and carries the mark, whatever
        // the country names are.
        if (configServiceBinder.getServerModel() == ConfigService.SERVER_MODE_AUTO) {
            if (position == 0) {
                selected.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
            }
        } else {
            // Matching is by exact country string, so at most rows with that same name are marked.
            if (configServiceBinder.getSelectedCountry().equals(country.country)) {
                selected.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
            }
        }

        // The first row gets no ping text. Example: 250 is green, 350 is yellow, and 450 or more
        // is red, each shown as the number followed by "ms".
        if (position != 0) {
            int color = Color.parseColor("#FF0000");

            if (country.ping < 300) {
                color = Color.parseColor("#00FF00");
            } else if (country.ping < 400) {
                color = Color.parseColor("#FFFF00");
            }

            // The cast to long drops any fractional part before "ms" is appended.
            pingTime.setText((long) country.ping + "ms");
            pingTime.setTextColor(color);
        }

        return view;
    }
}
