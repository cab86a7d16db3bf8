/*
 * Lists stored items from Realm, newest first, in a swipe-to-delete list, and switches to an empty
 * layout when there are none. Tapping a row reloads that record by its photo path and opens
 * ItemDetailActivity, while the add button opens ItemEditActivity in add mode. The list reloads
 * when an IntValueHolder with value 4 arrives through EventBus, which ItemEditActivity.saveItem
 * posts. A swipe delete removes the record 200 ms after the menu closes and then reloads the list.
 * startActivity also hands the permission helper to ItemEditActivity.
 */
package com.raldator.itemstorage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.itemstorage.bean.DataDB;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.itemstorage.helper.IntValueHolder;
import app.itemstorage.helper.ItemStorageAdapter;
import app.itemstorage.helper.PermissionRequester;
import app.itemstorage.helper.ViewUtils;

import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemStorageActivity extends BFYBaseActivity {
    /**
     * Stores the helper in ItemEditActivity's static field before launching, so the edit screen
     * can request camera permission. The security string travels as an extra.
     */
    public static void startActivity(Context context, String security, PermissionRequester permissionHelper) {
        ItemEditActivity.permissionHelper = permissionHelper;
        Intent intent = new Intent(context, ItemStorageActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    public Realm database;
    public ItemStorageAdapter adapter;
    public List<DataDB> items;
    public SwipeRecyclerView recyclerView;
    /**
     * Guards against opening the detail screen twice; it is cleared on the first tap and set again
     * in onResume.
     */
    public boolean canClick;
    public ConstraintLayout emptyLayout;
    public ImageView backButton, addButton;
    public TextView securityView;
    /**
     * Set by setMessageListener; EventBus events are forwarded to it.
     */
    public MessageListener messageListener;

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_item_storage;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        database = Realm.getDefaultInstance();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ViewUtils.applyStatusBarPadding(this,  findViewById(R.id.iv_screen));

        securityView = findViewById(R.id.tvSecurity);
        String security = getIntent().getStringExtra("security");
        // The security warning view is shown when SecurityVerify rejects the package name with the
        // given extra.
        if (!SecurityVerify.securityPackageName(getPackageName(), security))
            securityView.setVisibility(View.VISIBLE);

        addButton = findViewById(R.id.iv_add);
        ViewUtils.addPressScaleEffect(addButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewUtils.isFastClick()) return;
                Intent intent = new Intent(ItemStorageActivity.this, ItemEditActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
            }
        });
        backButton = findViewById(R.id.iv_back);
        ViewUtils.addPressScaleEffect(backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyLayout = findViewById(R.id.cl_none);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (canClick) {
                    canClick = false;
                    // The row's path is used to fetch the stored record fresh from the database,
                    // and its fields are passed to the detail screen as extras.
                    String path = items.get(position).getPath();
                    DataDB item = DataDB.getDataByPath(database, path);
                    Intent intent = new Intent(ItemStorageActivity.this, ItemDetailActivity.class);
                    intent.putExtra("name", item.getName());
                    intent.putExtra("time", item.getTime());
                    intent.putExtra("address", item.getAddress());
                    intent.putExtra("path", item.getPath());
                    intent.putExtra("remarks", item.getRemarks());
                    startActivity(intent);
                }
            }
        });
        // The list is built before the event registration, and handleRefresh would build it anyway
        // if the adapter were missing.
        initList();
        registerMessageHandler();
        setBarForWhite();
    }

    /**
     * Delivered on the main thread and forwarded to the listener installed by
     * registerMessageHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntValueHolder valueHolder) {
        messageListener.onMessage(valueHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables row taps when returning from the detail screen.
        canClick = true;
    }


    @Override
    public void initAnylayerShow() {

    }

    public final List<DataDB> loadItems() {
        List<DataDB> items = DataDB.getAll(database);
        // Sorts in place by creation time, newest first; for times 100, 300 and 200 the order
        // becomes 300, 200, 100. Collections.sort needs the list returned by getAll to be
        // modifiable.
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DataDB item1 = (DataDB) o1;
                DataDB item2 = (DataDB) o2;
                return Long.compare(item2.getCreateTime(), item1.getCreateTime());
            }
        });
        return items;
    }

    /**
     * Every row gets a single delete item on its right side; the third argument carries the view
     * type passed in by the creator.
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        deleteItem.setImage(R.mipmap.delete_menu_space_item_storage);
        rightMenu.addMenuItem(deleteItem);
    }

    private void delete(SwipeMenuBridge menuBridge, int position) {
        // Closes the menu now and defers the deletion by 200 ms on a Handler bound to this
        // thread's looper. The position is captured at the time of the tap.
        menuBridge.closeMenu();
        new Handler().postDelayed(new DelayedDeleteTask(this, position), 200);
    }

    public final void initList() {
        items = loadItems();
        SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) ->
                createSwipeMenu(leftMenu, rightMenu, viewType);
        OnItemMenuClickListener clickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delete(menuBridge, position);
            }
        };
        recyclerView.setSwipeMenuCreator(creator);
        recyclerView.setOnItemMenuClickListener(clickListener);
        // A null result is replaced with an empty list so the adapter and the size check below
        // always get a list.
        if (items == null) {
            items = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ItemStorageAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // Shows either the list or the empty layout, depending on whether any item exists.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void registerMessageHandler() {
        setMessageListener(value -> handleRefresh(value));
    }

    public void setMessageListener(MessageListener listener) {
        // EventBus rejects registering the same subscriber twice, so this runs only once, from
        // initBaseView; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        messageListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void handleRefresh(IntValueHolder valueHolder) {
        // Ignores events once the activity is finishing or destroyed; isDestroyed exists only from
        // API 17.
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) return;
        // Only value 4 triggers a reload, and any other value is ignored.
        if (valueHolder.value == 4) {
            if (adapter == null) {
                initList();
            }
            items = loadItems();
            if (items.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // The adapter's list is replaced and fully redrawn rather than updated item by item.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the activity and the tapped position until the delayed delete runs.
     */
    private static class DelayedDeleteTask implements Runnable {
        private final ItemStorageActivity activity;
        private final int position;

        DelayedDeleteTask(ItemStorageActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void run() {
            // Skips the delete if the activity is closing by the time the delay ends.
            if (activity.isFinishing()) return;
            activity.runOnUiThread(new UiDeleteRunnable(this));
        }

        private static class UiDeleteRunnable implements Runnable {
            private final DelayedDeleteTask task;

            UiDeleteRunnable(DelayedDeleteTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                // The position may no longer exist if the list shrank during the delay. For
                // example, with 3 items left, a captured position of 3 or more returns without
                // deleting.
                if (task.position >= task.activity.items.size()) return;
                DataDB item = task.activity.items.get(task.position);
                // Deletes by the record's photo path, then reloads the sorted list from the
                // database rather than removing the row locally.
                DataDB.delete(task.activity.database, item.getPath());
                task.activity.items = task.activity.loadItems();
                // When nothing is left, only the visibility changes and the adapter keeps its
                // earlier list while hidden.
                if (task.activity.items == null || task.activity.items.size() == 0) {
                    task.activity.recyclerView.setVisibility(View.GONE);
                    task.activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemStorageAdapter adapter = task.activity.adapter;
                    adapter.items = task.activity.items;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A single callback that receives each IntValueHolder event.
     */
    public interface MessageListener {
        void onMessage(IntValueHolder valueHolder);
    }
}
