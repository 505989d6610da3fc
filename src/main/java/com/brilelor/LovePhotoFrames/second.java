/*
 * Lets the user put the photo picked in FirstActivity behind one of fifteen frame backgrounds,
 * apply one of ten photo effects, and save and share the framed result as a JPEG. onCreate decodes
 * the picked file once into resizeimage, shrunk by a power of two toward a 500-pixel box and
 * rotated by its EXIF orientation, and shows it in a SandboxView inside the photo layout. The
 * frame gallery sets the chosen drawable as the Frame1 layout's background, and the effects
 * gallery swaps that SandboxView for one holding a bitmap derived from resizeimage. Sharing needs
 * a frame to have been chosen: it snapshots the ownphoto layout's drawing cache, SaveImage writes
 * the snapshot to external storage, shareCommon sends it through a chooser, and onActivityResult
 * then drops it. The decoded bitmaps, the path, the orientation and the current effect sit in
 * static fields, so they outlive any single instance of the activity.
 */
package com.brilelor.LovePhotoFrames;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class second extends Activity{
	/**
	 * Kept so the anonymous listeners can build the alert dialog with this activity rather than
	 * with the listener object.
	 */
	final Context context = this;
	/**
	 * Clockwise rotation in degrees (0, 90, 180 or 270) taken from the EXIF tag;
	 * getResizedOriginalBitmap reads it, so getImageOrientation has to fill it first.
	 */
	public static float Orientation;
AdRequest adRequest ;
AdRequest adRequest1 ;
/** The path of current image. */
public static String ImagePath;
/**
 * The path is copied here from FirstActivity in onCreate before either decoding step runs, because
 * getImageOrientation and getResizedOriginalBitmap both read this field.
 */
static Bitmap image;
static Bitmap sample;
public Bitmap sharebitmap;
private InterstitialAd interstitial;
private InterstitialAd interstitial1;
	 ProgressDialog prgDialog;

	FrameLayout ownphoto ,photo, frame1;
	/**
	 * Drawable of the frame last chosen; it stays null until a frame is picked, and the share
	 * button uses that null to refuse sharing.
	 */
	Drawable images1;
	 Uri uri;
		int height, width;
		 float maxResolution = 0;
		 float degree = 45.0F;
		  View view;
		  View v1;
		  View v2;
		  View v3;
		
		/** The width for image. */
		/** The height for image. */
		int imagwidth, imageheight;
	  MediaPlayer mPlayer;
	  Button fxbut;
	  File isfile;
	  Button frames;
	  Button share;
	  String shareImageFileName;
	  String fieName1;
	  /**
	   * Target bounding box computed by getAspectRatio, whose longer side is 500 pixels; it sets
	   * the downsampling in getResizedOriginalBitmap.
	   */
	  String tempimagepath = null;
	  String DefaultFolderName = "ChristmasFrames";
	  Boolean savecode = false;
	  
/* Titles of the photo effects, in the order of image_effects. */
	 public static final String[]titles = new String[] {
	  "orginal", "Gray", "Invert", "Hue", "Bright", "Contrast", 
	  "Tint","Blur","Saturation","ColorDepth", 
	 };
	 public static Bitmap ImageEffect_one = null;
	 /**
	  * Set by the effects gallery to a code per effect; the codes follow the call order there, not
	  * the gallery positions (Saturation at position 8 stores 5).
	  */
	 public static int currenteffect = 0;	 
	 RelativeLayout rel;
	 List rowItems;
	 Bitmap frame1shot_save;
			
	 	Button share_button;
	/* Thumbnails of the available frames. */
		Integer[ ] pics = {
				R.drawable.low1, R.drawable.low2,
				R.drawable.low3, R.drawable.low4,
				R.drawable.low5, R.drawable.low6, 
				R.drawable.low7, R.drawable.low8,
				R.drawable.low9, R.drawable.low10, 
				R.drawable.low11, R.drawable.low12,
				R.drawable.low13, R.drawable.low14,
				R.drawable.low15 };
		
		/**
		 * Thumbnails for the effects gallery, in the same order as titles, so index i of both
		 * describes the same effect, and that index is the position the effects click handler
		 * switches on.
		 */
		Integer[] image_effects = {
				R.drawable.orginal, R.drawable.gray,
			R.drawable.invert, R.drawable.hue,
			R.drawable.bright, R.drawable.contrast, 
			R.drawable.tint, R.drawable.blur,
			R.drawable.saturation, R.drawable.colordepth
			
			};
		
		/* a gallery variable for all effects*/
		Gallery effects;
		/* a gallery variable for adapter view*/
		Gallery frame;
		
		/**
		 * Last bitmap decoded and rotated by getResizedOriginalBitmap; resizeimage refers to the
		 * same object.
		 */
		static Bitmap original = null;
		
		/**
		 * The base image every effect is computed from, so picking Gray and then Invert shows the
		 * inverted original, not an inverted grey image. It is null if decoding failed.
		 */
		static Bitmap resizeimage = null;
		
		/**
		 * Reads only the header (inJustDecodeBounds) and fits the image's aspect ratio into a 500
		 * by 500 box, storing the result in imagwidth and imageheight.
		 */
		private void getAspectRatio() {
	        BitmapFactory.Options bounds = new BitmapFactory.Options();

	        bounds.inJustDecodeBounds = true;

	        BitmapFactory.decodeFile(FirstActivity.selectedImagePath, bounds);

	        float ratio = ((float) bounds.outWidth) / ((float) bounds.outHeight);

	        float width;
	        float height;

	        // Example: a 3000 by 4000 portrait gives ratio 0.75, so the box is 375 wide and 500
	        // high; a 4000 by 3000 landscape gives ratio 1.33, so it is 500 wide and 375 high.
	        if (ratio <= 1.0f) {
	            height = 500;
	            width = 500 * ratio;
	        } else {
	            width = 500;
	            height = 500 / ratio;
	        }

	        // The float sizes are truncated toward zero when cast, so a box width of 375.9 becomes
	        // 375.
	        imagwidth = (int) width;
	        imageheight = (int) height;

	    }
		
		/**
		 * Maps the EXIF orientation tag to degrees; plain, flipped or missing tags give 0, and any
		 * exception while reading is also turned into 0.
		 */
		private float getImageOrientation(String imagePath) {
	        float orientation = 0;
	        try {
	            // This opens the static ImagePath field, not the imagePath argument, so ImagePath
	            // must already be set when this is called.
	            ExifInterface exif = new ExifInterface(ImagePath);
	            int exifOrientation = exif.getAttributeInt(
	                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
	                orientation = 90;
	            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
	                orientation = 180;
	            } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
	                orientation = 270;
	            }

	        } catch (Exception e) {
	            orientation = 0;
	        }
	        return orientation;
	    }

	    /**
	     * Returns the downsampled bitmap from current image path depending on the
	     * required width, rotated according to the image orientation.
	     *
	     * @return the resized original bitmap if everything is ok, or {@code null}
	     *         if encounter any problem.
	     */
		
		private Bitmap getResizedOriginalBitmap() {

	        // Any failure below, from a missing file to a null decode result whose getWidth
	        // throws, lands in the catch and yields null, which onCreate turns into a toast and
	        // finish().
	        try {

	            // Option when loading the bitmap.
	            BitmapFactory.Options op = new BitmapFactory.Options();
	            // First pass reads only the dimensions, so no pixel memory is allocated before the
	            // sample size is known.
	            op.inJustDecodeBounds = true;
	            FileInputStream in = new FileInputStream(ImagePath);
	            BitmapFactory.decodeStream(in, null, op);
	            in.close();
	            // These are the raw stored dimensions, before any EXIF rotation, while
	            // requiredWidth came from the same unrotated header, so both sides agree.
	            int w = op.outWidth;
	            int h = op.outHeight;
	            int requiredWidth = imagwidth;
	            int requiredHeight = imageheight;

	            // Try to resize the bitmap to save memory.
	            int sampleSize = 1;
	            // Halves while a further halving would still leave the width above the target.
	            // Example: width 3000 with target 375 goes 3000, 1500, 750 and stops because 750/2
	            // is not above 375, giving sampleSize 4 and a decode about 750 wide.
	            while (w / 2 > requiredWidth) {
	                w /= 2;
	                h /= 2;
	                sampleSize *= 2;
	            }

	            // Decode bitmap with inSampleSize set.
	            
	            op.inJustDecodeBounds = false;
	            // Second pass decodes the pixels at 1/sampleSize of each dimension in full 32-bit
	            // colour, with no density scaling that would change the size computed above.
	            op.inDither = false;
	            op.inSampleSize = sampleSize;
	            op.inScaled = false;
	            op.inPreferredConfig = Bitmap.Config.ARGB_8888;
	            in = new FileInputStream(ImagePath);
	            Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(in, null, op);
	            in.close();

	            // Rotate the downsampled bitmap according to the image orientation.
	            Matrix matrix = new Matrix();
	            // The scale of 1 leaves the size unchanged; only the rotation takes effect, and a
	            // 90 or 270 degree turn swaps width and height.
	            matrix.postScale(1.0f, 1.0f);
	            matrix.postRotate(Orientation);

	            // Makes the rotated copy with bilinear filtering and stores it in the static
	            // original field as well as returning it.
	            original = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap
	                    .getWidth(), sampledSrcBitmap.getHeight(), matrix, true);

	            return original;

	        } catch (Exception e) {

	            Log.e("second", "Exception : " + e.getMessage());
	            return null;
	        }

	    }
		
  @Override
  public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.framehome);
  /*Admob Integrated*/
   interstitial = new InterstitialAd(this);
   // Both interstitials use the same ad unit; the first is loaded now for the back button, the
   // second only when the share button is pressed.
   interstitial.setAdUnitId(getResources().getString(R.string.int_ad_id));
   adRequest = new AdRequest.Builder().build();
   interstitial.loadAd(adRequest);
   interstitial1 = new InterstitialAd(this);
   interstitial1.setAdUnitId(getResources().getString(R.string.int_ad_id));
   adRequest1 = new AdRequest.Builder().build();
   rel = (RelativeLayout)  findViewById(R.id.home);
   ownphoto = (FrameLayout) findViewById(R.id.ownphoto);  
 frame1 =(FrameLayout) findViewById(R.id.Frame1);
	photo =(FrameLayout) findViewById(R.id.Framelayout2);
   frame = (Gallery) findViewById(R.id.ga);
   effects = (Gallery) findViewById(R.id.effect);
   // Sound played after each frame or effect pick; it is released in onDestroy.
   mPlayer = MediaPlayer.create(getBaseContext(),R.raw.sound);
   //getting screen resoloution.
   DisplayMetrics metrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(metrics);
   ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) effects.getLayoutParams();
   // Moves the effects gallery left by half the screen width while keeping its other margins, for
   // example -540 pixels on a screen 1080 pixels wide.
   mlp.setMargins(-(metrics.widthPixels / 2), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
   frames = (Button) findViewById(R.id.frame);
   fxbut=(Button) findViewById(R.id.fx);
   share=(Button) findViewById(R.id.share);
   // Both galleries start hidden; the Frame and FX buttons show one and hide the other, and
   // picking an item hides it again.
   frame.setVisibility(View.GONE);
   effects.setVisibility(View.GONE);
   Display display = getWindowManager().getDefaultDisplay(); 
    height = display.getHeight();
   width = display.getWidth();
   // width and height are the display size in pixels.
   maxResolution = width-20; 
  /*Builds the effect list items from the effect thumbnails and their titles */
   
   rowItems = new ArrayList<RowItem>();
  // Pairs each thumbnail with the title at the same index; if titles were shorter, the entries
  // with no title are logged and skipped instead of stopping onCreate.
  for (int i = 0; i < image_effects.length; i++) {
	  try{
	  RowItem item = new RowItem(image_effects[i], titles[i] );
	  rowItems.add(item);
	  }catch(ArrayIndexOutOfBoundsException e){
		  e.printStackTrace();
	  }
  }  
   frame.setAdapter(new ImageAdapter(this)); 
   effects.setAdapter(new effects(this));
   
   // ImagePath must be set here, before getImageOrientation, which reads it rather than its
   // argument.
   ImagePath = FirstActivity.selectedImagePath;
   if(FirstActivity.selectedImagePath!=null){
		  // The order matters: the orientation and the target size both have to be known before
		  // the decode that uses them.
		  Orientation = getImageOrientation(FirstActivity.selectedImagePath);
	      getAspectRatio();
	      resizeimage = getResizedOriginalBitmap();
	      // A null result means the file could not be read or decoded, so the user is told and the
	      // activity is closed.
	      if (resizeimage == null) {
	          Toast.makeText(getApplicationContext(), "Image format not supported",
	                  Toast.LENGTH_SHORT).show();
	          finish();
	      }}
   // The first SandboxView shows the unmodified base image; the effect handlers remove it by this
   // field before adding their own view.
   view = new SandboxView(getApplicationContext(), resizeimage);
					photo.addView(view);
					
   frames.setOnClickListener(new View.OnClickListener() {
	   
    @Override
    public void onClick(View v) {
     effects.setVisibility(View.GONE);
     frame.setVisibility(View.VISIBLE);
    }
   });

  /*
   * Method of onItemClick(AdapterView<?>, View, int, long) method is fired any time
   * specified item in the list is clicked. It will assign a image to FrameLayout
   * depends on view position.
   */
   frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
     // Position n sets drawable frame(n+1) as the Frame1 layout's background, for 0 to 14,
     // matching the fifteen thumbnails in pics; each branch then hides the gallery.
     if(position==0){
      // Only the field is cleared here; the old drawable stays as the background until
      // setBackgroundDrawable replaces it two lines down.
      if(images1!=null){
    	  images1=null;
    	  System.gc();}
      frame1.refreshDrawableState();
      images1=getResources().getDrawable(R.drawable.frame1);
      frame1.setBackgroundDrawable(images1);
      frame.setVisibility(View.GONE);
     }
     if(position==1){
      if(images1!=null){
     		 images1=null;
     		 System.gc();}
      frame1.refreshDrawableState();
      images1=getResources().getDrawable(R.drawable.frame2);
      frame1.setBackgroundDrawable(images1);
      frame.setVisibility(View.GONE);
     }
     if(position==2){
      if(images1!=null){
    		  images1=null;
    		  System.gc();}
      frame1.refreshDrawableState();
      images1=getResources().getDrawable(R.drawable.frame3);
      frame1.setBackgroundDrawable(images1);
      frame.setVisibility(View.GONE);
     }
     if(position==3){
      if(images1!=null){
    		  images1=null;
    		  System.gc();}
      frame1.refreshDrawableState();
      images1=getResources().getDrawable(R.drawable.frame4);
      frame1.setBackgroundDrawable(images1);
      frame.setVisibility(View.GONE);
     }
     if(position==4){
      if(images1!=null){
    		  images1=null;
    		  System.gc();}
      frame1.refreshDrawableState();
      images1=getResources().getDrawable(R.drawable.frame5);
      frame1.setBackgroundDrawable(images1);
      frame.setVisibility(View.GONE);
     }
     if(position==5){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         frame1.refreshDrawableState();
         images1=getResources().getDrawable(R.drawable.frame6);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position==6){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         frame1.refreshDrawableState();
         images1=getResources().getDrawable(R.drawable.frame7);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position==7){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         frame1.refreshDrawableState();
         images1=getResources().getDrawable(R.drawable.frame8);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position==8){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         frame1.refreshDrawableState();
         images1=getResources().getDrawable(R.drawable.frame9);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position==9){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         frame1.refreshDrawableState();
         images1=getResources().getDrawable(R.drawable.frame10);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position==10){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         frame1.refreshDrawableState();
         images1=getResources().getDrawable(R.drawable.frame11);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position==11){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
     
         images1=getResources().getDrawable(R.drawable.frame12);
         frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
        }
     if(position ==12){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         images1=getResources().getDrawable(R.drawable.frame13);
		 frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
         }
     	if(position ==13){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         images1=getResources().getDrawable(R.drawable.frame14);
		 frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
         }
     if(position ==14){
         if(images1!=null){
       		  images1=null;
       		  System.gc();}
         images1=getResources().getDrawable(R.drawable.frame15);
 		 frame1.setBackgroundDrawable(images1);
         frame.setVisibility(View.GONE);
         }
     // Plays for every click, including a position no branch handles.
     mPlayer.start();
    }
   });
      
   // Shows the effects gallery and hides the frame gallery, the reverse of the Frame button.
   fxbut.setOnClickListener(new View.OnClickListener() {
    
    @Override
    public void onClick(View v) {
     frame.setVisibility(View.GONE);
     effects.setVisibility(View.VISIBLE);
    }
   });
   
  
   CustomListViewAdapter viewAdapter = new CustomListViewAdapter(this,  
	        R.layout.list_item, rowItems); 
	     effects.setAdapter(viewAdapter); 
	   
  /*
   * Method of onItemClick(AdapterView<?>, View, int, long) method is fired any time
   * specified item in the list is clicked. It will apply the effect at the
   * clicked position to the photo.
   */
   
   effects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    // Each branch removes every SandboxView that may be present (view, v2, v3), builds a new one
    // and hides the gallery, so only one photo view stays in photo.
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
     
    // Original: shows resizeimage itself in a new view v3; the previous effect bitmap in
    // ImageEffect_one is left as it is.
    if(position==0){
    	photo.clearDisappearingChildren();
    		if(resizeimage!=null){
    		 	photo.removeView(view);
  				photo.removeView(v2);
  				photo.removeView(v3);
    			v3=null;
    			System.gc();
    		}
    		
    	  currenteffect = 1;
    	  
    	  v3 = new SandboxView(getApplicationContext(), resizeimage);
    	  photo.addView(v3);
    	  effects.setVisibility(View.GONE);
     }
     // Gray and the branches after it recycle the previous effect bitmap first, so only one effect
     // bitmap is held at a time, then build the new one from resizeimage.
     if(position==1){
     	photo.clearDisappearingChildren();
     		if(ImageEffect_one!= null && resizeimage.isRecycled()==false){
     			ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(view);
       		   photo.removeView(v2);
       		   photo.removeView(v3);
      			System.gc();
      		}
     	  	currenteffect = 2;
      		   photo.removeView(v3);
      		   photo.removeView(view);
      	  	 // The result is kept in the static ImageEffect_one so the next effect pick can
      	  	 // recycle it.
      	  	 ImageEffect_one = Effects.doGreyscale(resizeimage);
       	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
       	   photo.addView(v2);
       	   effects.setVisibility(View.GONE);
     
	
	}
     if(position==2){
     	photo.clearDisappearingChildren();
     		if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	  	currenteffect = 3;
      		   photo.removeView(v3);
      		   photo.removeView(view);
      	  	ImageEffect_one = Effects.doInvert(resizeimage);
       	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
       	   photo.addView(v2);
       	   effects.setVisibility(View.GONE);
     
	}
     if(position==3){
     	if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	  	currenteffect = 4;
      		   photo.removeView(v3);
      		   
      		   photo.removeView(view);
      	  	ImageEffect_one = Effects.dohuefilter(resizeimage);
       	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
       	   photo.addView(v2);
       	   effects.setVisibility(View.GONE);
     
	}
     // Saturation is handled here out of order; its code in currenteffect is 5, not the position
     // plus one.
     if(position==8){
     	
     		if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	  	currenteffect = 5;
      		   photo.removeView(v3);
      		   photo.removeView(view);
      	  	ImageEffect_one = Effects.dosaturation(resizeimage);
       	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
       	   photo.addView(v2);
       	   effects.setVisibility(View.GONE);
   
	}
     if(position==4){
     	if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	  	currenteffect = 6;
      		   photo.removeView(v3);
      		   photo.removeView(view);
      	  	ImageEffect_one = Effects.dobrihtness(resizeimage);
       	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
       	   photo.addView(v2);
       	   effects.setVisibility(View.GONE);
     
	}
     if(position==5){
     	if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	  	currenteffect = 7;
      		   photo.removeView(v3);
      		   photo.removeView(view);
      	  	ImageEffect_one = Effects.docontrast(resizeimage);
       	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
       	   photo.addView(v2);
       	   effects.setVisibility(View.GONE);
     
	}
     if(position==6){
     	if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	  	currenteffect = 8;
         		   photo.removeView(v3);
         		   
         		   photo.removeView(view);
         	  	// Tint is applied with a fixed value of 60.
         	  	ImageEffect_one = Effects.dotint(resizeimage,60);
          	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
          	   photo.addView(v2);
          	   effects.setVisibility(View.GONE);
     
     }
     if(position==7){
     	if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     	 	currenteffect = 9;
       		   photo.removeView(v3);
       		   photo.removeView(view);
       	  	// Blur is applied with a fixed value of 10.
       	  	ImageEffect_one = Effects.doblurimage(resizeimage, 10);
        	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
        	   photo.addView(v2);
        	   effects.setVisibility(View.GONE);
     
     }
     if(position==9){
     	if(ImageEffect_one!= null && ImageEffect_one.isRecycled()==false){
     			photo.removeView(view);
       		   ImageEffect_one.recycle();
     			ImageEffect_one = null;
       		   photo.removeView(v2);
       		   photo.removeView(v3);
       		   v2=null;
      			System.gc();
      		}
     		currenteffect = 10;
       		   photo.removeView(v3);
       		   photo.removeView(view);
       	  	// Colour depth is applied with a fixed value of 60.
       	  	ImageEffect_one = Effects.docolordepth(resizeimage, 60);
        	   v2 = new SandboxView(getApplicationContext(), ImageEffect_one);
        	   photo.addView(v2);
        	   effects.setVisibility(View.GONE);
     
     }
     
     // Plays for every click, whether or not a branch matched.
     mPlayer.start();
    }
   });

  /*On clicking of the share button the framed image is saved and shared through a share intent.
   * 
   */
   
   share.setOnClickListener(new View.OnClickListener() {
	    
		    @Override
		    public void onClick(View v) {
		     // images1 is non-null only after a frame was picked, so without a frame the user gets
		     // the alert instead of a save.
		     if(images1!=null){
		    	 // The second ad is requested only now, and the listener shows it as soon as it
		    	 // loads, while the save continues.
		    	 interstitial1.loadAd(adRequest1);
		    	 interstitial1.setAdListener(new AdListener() {
		 		   
		 		   @Override
		 		   public void onAdLoaded() {
		 			
		 			   if (interstitial1.isLoaded()) {
		     
		 				   interstitial1.show();}}});
		   	
		    	// The snapshot covers the ownphoto layout with its children as currently drawn,
		    	// that is the photo, its effect and the frame background together.
		    	v1=rel.findViewById(R.id.ownphoto);
		        v1.setDrawingCacheEnabled(true);
		        // The drawing cache bitmap belongs to the view; sample() later destroys that cache
		        // and drops this reference once the share chooser returns.
		        frame1shot_save=v1.getDrawingCache();
		        fieName1 = UUID.randomUUID().toString();
		        SaveImage();
		        System.gc();
		     
		     }
		    
		     else{
		    	 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    	 builder.setMessage("Please select A Frame")
		    	        .setCancelable(false)
		    	        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		    	        	
		    	           @Override
		    	           public void onClick(DialogInterface dialog, int id) {
		    	                dialog.cancel();
		    	           }
		    	       });
		    	 AlertDialog alert = builder.create();
		    	 alert.show(); 
		    	}
		    }
		   });
  }
    
    
    /* Shares the saved image through a chooser. */
	 
	 public void shareCommon(){
		 
		 // Shares the file last written by SaveImage through a chooser. SaveImage calls it only
		 // once the JPEG has been written.
		 Intent share = new Intent(Intent.ACTION_SEND);
		    // The app name is used as both the message text and the subject of the share.
		    share.putExtra("sms/body",getResources().getString(R.string.app_name)); 
		    share.setType("image/jpg");
		    share.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
		    // Builds a file URI from the absolute path saved in isfile by SaveImage.
		    Uri uri = Uri.parse("file:" + isfile);
	        share.putExtra(Intent.EXTRA_STREAM, uri);
		    // Request code 10 is what onActivityResult checks before freeing the snapshot.
		    this.startActivityForResult(Intent.createChooser(share, "Share image by..."), 10);
		    
	 }
	 /**
	  * Writes frame1shot_save as a JPEG at quality 100 into the app folder on external storage. A
	  * fresh random UUID name is used each time, so saves never overwrite one another. If the
	  * write fails, "Image not saved" is shown and nothing is shared.
	  */
	 public void SaveImage() {
			String fieName = UUID.randomUUID().toString();
			File path = Environment.getExternalStorageDirectory();
			// The folder name comes from the app_folder string resource, directly under the
			// external storage root.
			File dir = new File(path.getAbsolutePath() + "/"+getResources().getString(R.string.app_folder));
			// mkdirs creates any missing parents; an existing folder is left as it is.
			dir.mkdirs();
			File file = new File(dir, fieName + ".jpg");
			 
			try {
				OutputStream fout = null;
				fout = new FileOutputStream(file);
				// isfile is set as soon as the stream is open, so shareCommon later points at this
				// file.
				isfile = file;
				// Quality 100 is the highest JPEG quality the compressor accepts.
				frame1shot_save.compress(Bitmap.CompressFormat.JPEG, 100, fout);
				fout.flush();
				fout.close();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_SHORT).show();
			shareCommon();
		}
	 /**
	  * Drops the snapshot reference and destroys the ownphoto drawing cache, so the next share
	  * captures a fresh image. If there is no snapshot, nothing happens.
	  */
	 private void sample() {
			if(frame1shot_save!=null)
			{
				frame1shot_save=null;
				
				ownphoto.clearDisappearingChildren();
		    	ownphoto.destroyDrawingCache();
				System.gc();
			}
			
		}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the chooser started by shareCommon returns, whatever the result code.
		if(requestCode==10){
			sample();
			
		}
	
	
	}
 
		
	  @Override
	  public void onBackPressed() {
		    // Shows the interstitial only if it has finished loading, then goes back as usual
		    // either way.
		    if(interstitial.isLoaded()) 
		    	interstitial.show();
		    super.onBackPressed();
		 }

	  @Override
	  protected void onDestroy() {
		    // Releases the player made in onCreate; the frame and effect handlers must not run
		    // after this.
		    mPlayer.release();
		    super.onDestroy();
		 }
  
  /**
   * Runs SaveImage on a background thread behind the progress dialog built by onCreateDialog for
   * id 0, then dismisses the dialog and calls shareCommon on the main thread.
   */
  class saveAsyncTask extends AsyncTask<Void,Void,Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog(0) asks the activity for dialog 0, which onCreateDialog builds the first
			// time.
			showDialog(0);
		
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			SaveImage();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissDialog(0);
			shareCommon();
			
		}
		  
	  }

  /* Adapter to show list of Frame image only*/
  class ImageAdapter extends BaseAdapter {
   /** The context. */
  private Context context;
   /** The image background. */
   int imageBackground;

   /**
    * Instantiates a new image adapter.
    *
    * @param ctx
    *            the ctx
    */
   public ImageAdapter(Context ctx) {
    // Builds views with the context given here; the GalleryTheme style supplies the item
    // background.
    context = ctx;
    TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
    // Resource id of the first GalleryTheme attribute, falling back to 1 if it is not set.
    imageBackground = typArray.getResourceId(0, 1);
    typArray.recycle();
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getCount()
    */
   @Override
   public int getCount() {
    // One item per frame thumbnail, fifteen in all, which matches positions 0 to 14 in the frame
    // click handler.
    return pics.length;
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItem(int)
    */
   @Override
   public Object getItem(int position) {
    // The item and its id are both just the position; the click handler works from the position
    // alone.
    return position;
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getItemId(int)
    */
   @Override
   public long getItemId(int position) {
    return position;
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getView(int, android.view.View,
    * android.view.ViewGroup)
    */
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {

    // A new ImageView is made for every call and convertView is not reused.
    ImageView iview = new ImageView(context);
    iview.setImageResource(pics[position]);
    iview.setLayoutParams(new Gallery.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    iview.setBackgroundResource(imageBackground);
    return iview;
   }
  }
  

  /* Image Adapter  for photo effects.
   * */
  
  class effects extends BaseAdapter{
	  
	/**
	 * Same pattern as ImageAdapter, but over the effect thumbnails.
	 */
	private Context context;
	   /** The image background. */
	   int imageBackground;

	   /**
	    * Instantiates a new image adapter.
	    *
	    * @param ctx
	    *            the ctx
	    */
	   public effects(Context ctx) {
	    context = ctx;
	    TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
	    // Same attribute as ImageAdapter, but with a fallback of 2.
	    imageBackground = typArray.getResourceId(0, 2);
	    typArray.recycle();
	   }

	   /*
	    * (non-Javadoc)
	    *
	    * @see android.widget.Adapter#getCount()
	    */
	   @Override
	   public int getCount() {
	    // One item per effect thumbnail, ten in all.
	    return image_effects.length;
	   }

	   /*
	    * (non-Javadoc)
	    *
	    * @see android.widget.Adapter#getItem(int)
	    */
	   @Override
	   public Object getItem(int position) {
	    return position;
	   }

	   /*
	    * (non-Javadoc)
	    *
	    * @see android.widget.Adapter#getItemId(int)
	    */
	   @Override
	   public long getItemId(int position) {
	    return position;
	   }

	   /*
	    * (non-Javadoc)
	    *
	    * @see android.widget.Adapter#getView(int, android.view.View,
	    * android.view.ViewGroup)
	    */
	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {

	    // A new view is made for every call, showing the effect thumbnail at this position.
	    ImageView iview = new ImageView(context);
	    iview.setImageResource(image_effects[position]);
	    iview.setLayoutParams(new Gallery.LayoutParams(
	      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    iview.setBackgroundResource(imageBackground);
	    return iview;
	   }

	  }
  
  @Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0, the one saveAsyncTask asks for, builds a dialog; any other id returns null.
		switch (id) {
		case 0:
			// Progress dialog with horizontal progress bar
			prgDialog = new ProgressDialog(this);
			// A horizontal bar from 0 to 100 that the user cannot cancel, so it stays until
			// saveAsyncTask dismisses it.
			prgDialog.setMessage("Downloading Mp3 file. Please wait...");
			prgDialog.setIndeterminate(false);
			prgDialog.setMax(100);
			prgDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			prgDialog.setCancelable(false);
			prgDialog.show();
			return prgDialog;
		default:
			return null;
		}
	}
  
 }
