/*
 * Feeds the booking screen's outer list. Each row binds one ServiceSection: it sets the section
 * title and gives the row's inner RecyclerView a two-column grid backed by a fresh
 * ServiceListAdapter. The currency and listener passed in here go to every inner adapter, so
 * service taps from all sections reach the same ServiceInfoListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.R;

import java.util.ArrayList;

import agenda2.ServiceInfoListener;
import agenda2.ServiceListAdapter;
import model.ServiceSection;

/**
 * The service sections of the booking screen: a title and the section's services in a grid.
 */
public final class ServiceSectionAdapter extends RecyclerView.Adapter<ServiceSectionAdapter.SectionHolder> {

    public final Context context;

    /**
     * The caller's list is kept as passed, not copied. getItemCount and onBindViewHolder read it
     * live, so changes to it show only after the adapter is notified.
     */
    public final ArrayList<ServiceSection> sections;

    public final String currency;

    public final ServiceInfoListener listener;

    public ServiceSectionAdapter(Context context, ArrayList<ServiceSection> sections, String currency, ServiceInfoListener listener) {
        this.context = context;
        this.sections = sections;
        this.currency = currency;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_service_section, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        ServiceSection section = sections.get(position);
        holder.title.setText(section.name);
        // A new layout manager and adapter are made on every bind, so a recycled holder never
        // keeps the previous section's services. The grid uses the adapter's context, while
        // inflation uses the parent's.
        holder.services.setLayoutManager(new GridLayoutManager(context, 2));
        holder.services.setAdapter(new ServiceListAdapter(section.services, currency, section.color, listener));
    }

    public static final class SectionHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public final RecyclerView services;

        public SectionHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.sectionTitleTextView);
            this.services = itemView.findViewById(R.id.sectionServicesRecyclerView);
        }
    }
}
