/*
 * RecyclerView adapter over BSBean entries: each row shows the entry's label followed by a space,
 * and tapping the label sends the entry's ID through VehicleMessageHandler when the entry's EN
 * flag is true. Entries with EN false look the same, but tapping them does nothing.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleVersion;

import java.util.ArrayList;

public class SpecialVersionAdapter extends RecyclerView.Adapter<SpecialVersionAdapter.VersionHolder> {

    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> items;
    private Context context;

    public SpecialVersionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the RecyclerView asks for the count; notifyDataSetChanged rebinds all
     * rows, which keeps the position captured in each click listener current.
     */
    public void setItems(ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VersionHolder versionHolder, final int i) {
        versionHolder.labelText.setText(items.get(i).getLB() + " ");

        versionHolder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EN is read when the label is clicked, not at bind time, so the bean's value at
                // that moment decides whether anything is sent.
                if (items.get(i).getEN()){
                    VehicleMessageHandler.getInstance().sendReturnData(items.get(i).getID());
                }
            }
        });
    }

    @Override
    @NonNull
    public VersionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout parameters but not attached, since the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_special_version, viewGroup, false);
        return new VersionHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the label view found once when the holder is created.
     */
    class VersionHolder extends RecyclerView.ViewHolder {

        private TextView labelText;

        public VersionHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.labelText);
        }
    }
}
