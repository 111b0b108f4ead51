// Stand-in for the ImagePreview library: its full-screen viewer.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePreviewActivity extends Activity {
    static final String EXTRA_LIST = "imageList";
    static final String EXTRA_INDEX = "index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        View.OnClickListener close = v -> finish();
        root.setOnClickListener(close);
        imageView.setOnClickListener(close);
        setContentView(root);
        List<String> images = getIntent().getStringArrayListExtra(EXTRA_LIST);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Only the image at the given index is shown, with no way to reach the others; the
        // library's viewer pages through the whole list.
        if (images != null && index >= 0 && index < images.size()) {
            Glide.with(this).load(images.get(index)).into(imageView);
        }
    }
}
