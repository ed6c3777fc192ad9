package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.model.AppInfo;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * Both references are kept as given. apps is read by position on every bind and on every
     * click.
     */
    Context context;
    List<AppInfo> apps;

    public AppListAdapter(final Context context, final List<AppInfo> apps) {
        this.context=context;
        this.apps=apps;
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {
        // URLs are built by plain concatenation, for example appUrl + "image/icon/" + iconName,
        // with no separator added. Whatever appUrl ends with therefore decides the final path.
        Glide.with(context).load(AppConfig.appUrl+"image/icon/"+apps.get(position).getIconName()).into(holder.iconView);
        Glide.with(context).load(AppConfig.appUrl+"image/native/"+apps.get(position).getNativeName()).into(holder.bannerView);
        holder.nameView.setText(apps.get(position).getName());
        holder.descriptionView.setText(apps.get(position).getDescription());
        // A new listener is set on each bind, replacing the one a recycled holder carried from its
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + AppListAdapter.this.apps.get(position).getPackageName()));
                // Checking for a handler first keeps startActivity from throwing when no store app
                // is installed; the tap then does nothing.
                if (AppListAdapter.this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size () >= 1) {
                    AppListAdapter.this.context.startActivity(intent);
                }

            }
        });
        // This uses the same intent and the same handler check as the row click, so the button and
        // the row open the same store page.
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + AppListAdapter.this.apps.get(position).getPackageName()));
                if (AppListAdapter.this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size () >= 1) {
                    AppListAdapter.this.context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the layout's root params are resolved against it.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_app_list_saved, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Looks up the five child views once per inflated row, so binds do not repeat findViewById.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        ImageView bannerView;
        TextView nameView;
        TextView descriptionView;
        Button installButton;

        public AppViewHolder(final View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.imgappicon);
            this.bannerView = itemView.findViewById(R.id.imgapp);
            this.nameView = itemView.findViewById(R.id.txtappname);
            this.descriptionView = itemView.findViewById(R.id.txtappdesc);
            this.installButton = itemView.findViewById(R.id.btninstall);
        }
    }
}
