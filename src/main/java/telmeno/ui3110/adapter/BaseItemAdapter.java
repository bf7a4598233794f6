/*
 * Generic RecyclerView adapter base. Subclasses supply bindItem, and this class inflates each row
 * from a layout id, wires optional click and long-click callbacks on every bind, and then passes
 * the row's item to bindItem. When a type provider is present, getItemViewType returns the
 * provider's value and onCreateViewHolder inflates that value as the layout id, so one adapter can
 * mix row layouts. configureRecyclerView attaches the adapter with a vertical list layout and
 * dividers.
 */
package telmeno.ui3110.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 控制器基类
 *
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<BaseItemAdapter.ItemViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Held as the same list reference that was passed in; it must be non-null, since getItemCount
     * calls size() on it.
     */
    protected List<T> items;
    /**
     * Inflated for every row when no type provider is set; when one is set, onCreateViewHolder
     * overwrites it with the last view type it inflated.
     */
    protected int layoutId;

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private ItemTypeProvider<T> typeProvider;

    public BaseItemAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutResId;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        if (clickListener != null) {
            holder.bindClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(BaseItemAdapter.this, holder.itemView, position);
                }
            });
        }
        if (longClickListener != null) {
            holder.bindLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return longClickListener.onItemLongClick(BaseItemAdapter.this, holder.itemView, position);
                }
            });
        }

        bindItem(holder, items.get(position), position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 有类型提供者时, viewType 即为布局资源 id
        if (typeProvider != null) {
            // The view type is inflated directly as a layout resource, so the provider must return
            // valid layout ids.
            layoutId = viewType;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (typeProvider != null) {
            return typeProvider.getItemType(items.get(position), position);
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Calling this twice adds a second divider, because addItemDecoration appends rather than
     * replaces.
     */
    public void configureRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(this);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param item
     * @param position
     */
    public abstract void bindItem(ItemViewHolder holder, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(BaseItemAdapter<?> adapter, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseItemAdapter<?> adapter, View itemView, int position);
    }

    public interface ItemTypeProvider<T> {
        int getItemType(T item, int position);
    }

    /**
     * Row holder; its binders set listeners on the row's root view, replacing any listener set
     * before.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<Object> objSparseArray = new SparseArray<>();

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindClickListener(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }

        public void bindLongClickListener(View.OnLongClickListener longClickListener) {
            itemView.setOnLongClickListener(longClickListener);
        }
    }

}
