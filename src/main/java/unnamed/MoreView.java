/*
 * Builds the More screen: inflates its layout, fills the list from MenuAdapter and hands row taps
 * to MoreItemClickListener, which calls back into the three dialog methods here. The confirm
 * buttons of the exit and clear-cache dialogs delegate to listener classes that hold this view,
 * while cancel buttons pass null so they only dismiss. The back button finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brilano.gov.activity.R;

public class MoreView extends BaseActivityHelper implements View.OnClickListener {

    public MoreView(Activity activity) {
        super(activity);
        initViews();
    }

    private void initViews() {
        view = LayoutInflater.from(activity).inflate(R.layout.more_view, null);
        ListView listView = (ListView) view.findViewById(R.id.moreListView);
        MenuAdapter menuAdapter = new MenuAdapter(activity);
        listView.setAdapter(menuAdapter);
        listView.setDividerHeight(1);

        view.findViewById(R.id.backButton).setOnClickListener(this);

        listView.setOnItemClickListener(new MoreItemClickListener(this));
    }

    final void showExitDialog() {
        new AlertDialog.Builder(activity).setTitle("退出应用").setMessage("确定要退出应用吗?").setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * The message embeds AppConfig.version, read each time the dialog opens.
     */
    final void showAboutDialog() {
        new AlertDialog.Builder(activity).setTitle("关于我们")
                .setIcon(R.drawable.icon)
                .setMessage("海南省琼中县政府信息公开专栏\n版本：" + AppConfig.version +"\n主办：琼中县人民政府\n支持：示例软件工作室")
                .setPositiveButton("确定", null)
                .show();
    }

    final void showClearCacheDialog() {
        new AlertDialog.Builder(activity).setTitle("清除缓存").setMessage("您确定要清空缓存吗?").setPositiveButton("确定", new ClearCacheListener(this)).setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            activity.finish();
        }
    }
}
