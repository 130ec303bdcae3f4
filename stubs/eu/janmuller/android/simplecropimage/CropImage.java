package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the crop screen of the simple-crop-image library (not served by a registry). It
 * crops the image at the "image-path" extra to its largest centred area of aspect
 * "aspectX":"aspectY" (a zero aspect keeps the whole image), writes it back to that file as JPEG
 * and returns RESULT_OK; an image that cannot be read or written returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String path = intent.getStringExtra("image-path");
		int aspectX = intent.getIntExtra("aspectX", 0);
		int aspectY = intent.getIntExtra("aspectY", 0);
		Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
		if (image != null) {
			int width = image.getWidth();
			int height = image.getHeight();
			if (aspectX > 0 && aspectY > 0) {
				if ((long) width * aspectY > (long) height * aspectX) {
					width = (int) Math.max(1, (long) height * aspectX / aspectY);
				} else {
					height = (int) Math.max(1, (long) width * aspectY / aspectX);
				}
			}
			Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
					(image.getHeight() - height) / 2, width, height);
			try (OutputStream out = new FileOutputStream(path)) {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				setResult(RESULT_OK);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
