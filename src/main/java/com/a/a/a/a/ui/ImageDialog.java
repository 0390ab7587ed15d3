/*
 * Shows a bundled drawable as a clickable ad image in a dialog whose size and position are
 * recomputed on each show. show() first displays the dialog. layoutAd then scales the requested
 * size from a configured reference screen to the real screen, places the window by percentage
 * offsets from the top-left, and sets a fresh content view. Tapping the image passes clickCode,
 * parsed as an int, to AdManager.showAdByType; touching outside cancels.
 */
package com.a.a.a.a.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ads.sdk.core.AdLog;
import com.a.a.a.a.share.ScreenHelper;
import com.ads.store.AdInfoStore;
import com.organze.goply.letag.R;
import com.obveVio.AdManager;

public class ImageDialog extends Dialog{
	
	 /**
	  * Fixed at construction; layoutAd reads these fields and never writes them.
	  */
	 private Context context;
	 private String imageName;
     private int width;
	 private int height;
	 private int xOffset;
	 private int yOffset;
	 private String clickCode;

	/**
	 * width and height are given for the reference screen. xOffset and yOffset are percentages of
	 * the free space: 0 is the left/top edge and 100 the right/bottom edge.
	 */
	public ImageDialog(Context context, String imageName,
			String clickCode, int xOffset, int yOffset, int width, int height) {
		super(context, R.style.edit_AlertDialog_style);
		
		
		this.context = context;
		this.imageName = imageName;
		this.width = width;
		this.height = height;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.clickCode = clickCode;
	}
	
   public void layoutAd() {
	   
	   Window dialogWindow = getWindow();
	   WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	   
	   Point point = ScreenHelper.getInstance().getScreenSize();
	   int x = point.x;  
	   int y = point.y;  
	  
	   AdLog.debug( "X:"+x+"Y:"+y);

	   String conf_height = "";
	   String conf_width  = "";
	   // In portrait the stored screen_height and screen_width are used directly; in landscape
	   // they are swapped so the reference matches the current orientation.
	   if (x < y) {
		   conf_height = AdInfoStore.getConfigString("screen_height", "");
		   conf_width  = AdInfoStore.getConfigString("screen_width", "");
	   } else {
		   conf_height = AdInfoStore.getConfigString("screen_width", "");
		   conf_width  = AdInfoStore.getConfigString("screen_height", "");
	   }
	   // scale the configured size from the reference screen to this screen, leaving the given size
	   // as it is for the next show
	   int width = this.width, height = this.height;
	   try {
		// For example, width 300 with x 1080 and conf_height 720 gives 450. A missing or
		// non-numeric value throws before either size changes, keeping both as given. A zero
		// reference width leaves width scaled and height unscaled.
		int s_height = Integer.parseInt(conf_height);
		int s_width  = Integer.parseInt(conf_width);
		width  = (width  * x) / s_height;
		height = (height * y) / s_width;
		
	   } catch (Exception e) {
		e.printStackTrace();
	   }
	   
	   Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 
               getResourceId(context, imageName, "drawable"));
	   LinearLayout layout = null;
	   ImageView imageView = new ImageView(context);
	   // Without a bitmap the ImageView stays empty but is still added and clickable.
	   if (bitmap != null) {
		   imageView.setImageBitmap(bitmap);
		   AdLog.info("图片已经添加至layout");
	   }
  

	  if (layout == null) {
		  layout = new LinearLayout(context); 
	  }
	  
	  imageView.setOnClickListener(new View.OnClickListener() {
		  @Override
		  public void onClick(View v) {
			  // clickCode must parse as an int, and it is parsed again on every tap.
			  AdManager.showAdByType(Integer.parseInt(clickCode));
		  } 
	  });
	  layout.addView(imageView);
	  
	   dialogWindow.setGravity(Gravity.TOP|Gravity.LEFT);
       // The offset is a percentage of the leftover space. With x 1080, width 450 and xOffset 50,
       // (50*630)/100 = 315, which centres the dialog horizontally.
       lp.x = (int)(xOffset * (x - width)/100d); 
	   lp.y = (int)(yOffset * (y - height)/100d); 
       lp.width = width; 
       lp.height = height; 
       dialogWindow.setAttributes(lp);
	   this.setCanceledOnTouchOutside(true);
	   this.setContentView(layout);
   }
	
	

	/**
	 * layoutAd runs after super.show(), so the window attributes and content view are applied to a
	 * dialog that is already showing. Each show builds a new layout and decodes the bitmap again.
	 */
	@Override
	public void show() {
		super.show();
		layoutAd();
	}
	
	/**
	 * Returns 0 when the name is unknown or the lookup throws.
	 */
	private int getResourceId(Context context, String mImgName, String resType) {
		int resId = 0;
		try {
			resId = context.getApplicationContext().getResources()
					.getIdentifier(mImgName, resType,
							context.getPackageName());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

}
