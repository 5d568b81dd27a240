/*
 * Displays one image from a URL passed in the intent, with a return button and a touch listener on
 * the image. The URL is adjusted before loading, and the click and touch listeners each receive
 * this activity.
 */
package com.norretix.resume;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.Button;

import imagehandler.CommonImageView;

public class CommonImageActivity extends BaseActivity {
	private String imageUrl;
	private CommonImageView imageView;
	
    private Button returnButton;
    
    int touchMode = 0;
    /**
     * Package-private touch state; nothing in this class reads it after it is set up.
     */
    Matrix savedMatrix = new Matrix();
	Matrix matrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float baseScale;
    
    private void restartApp(){
    	// imageView and imageUrl must both be set before this call.
    	imageView.load(imageUrl, this, 1024 * 1024, 0);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_image);
        
        // The imgUrl extra must be present; every "-mini" is removed, so pic-mini.jpg becomes
        // pic.jpg.
        imageUrl = getIntent().getStringExtra("imgUrl").toString().replace("-mini", "");
        imageView = (CommonImageView) findViewById(R.id.imgComImageView);
        
        returnButton = (Button) findViewById(R.id.btnCommonImageReturn);
        
        restartApp();

        returnButton.setOnClickListener(new ImageReturnClickListener(this));
        imageView.setOnTouchListener(new ImageTouchListener(this));
    }
}
