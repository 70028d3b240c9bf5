package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image of at most 200 KB on its own thread and passes it to F_DownloadFinish, which
 * does nothing unless overridden.
 */
public class ThreadDownloadImage extends Thread {
	String url;
	byte[] bytes;
	int numBytes;
	
	public ThreadDownloadImage(String url) {
		this.url = url;
	}
	
	@Override
	public void run() {
		super.run();
		
		try {
			bytes = new byte[200 * 1024];
			numBytes = download(bytes, url);
			
			// Zero means failure, an empty body or an oversize image. Failures call
			// F_DownloadFinish with null on this thread, but success, and a body that is no image
			// (with null), call it on the render thread.
			if (numBytes != 0) {
				Gdx.app.postRunnable(new Runnable() {					
					@Override
					public void run() {
						// Copy into a power-of-two sized pixmap; the region keeps the original size
						Pixmap pixmap;
						try {
							pixmap = new Pixmap(bytes, 0, numBytes);
						} catch (Exception e) {
							bytes = null;
							numBytes = 0;
							F_DownloadFinish(null);
							return;
						}
						int origWidth = pixmap.getWidth();
						int origHeight = pixmap.getHeight();
						// A 100x60 image becomes a 128x64 pixmap.
						int potWidth = MathUtils.nextPowerOfTwo(pixmap.getWidth());
						int potHeight = MathUtils.nextPowerOfTwo(pixmap.getHeight());
						Pixmap potPixmap = new Pixmap(potWidth, potHeight, pixmap.getFormat());
						potPixmap.drawPixmap(pixmap, 0, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight());
						pixmap.dispose();
						bytes = null;
						numBytes = 0;
						
						Texture texture = new Texture(potPixmap);
						potPixmap.dispose();
						TextureRegion tr_image = new TextureRegion(texture, 0, 0, origWidth, origHeight);
						F_DownloadFinish(tr_image);
					}
				});
				
			} else {
				bytes = null;
				numBytes = 0;
				F_DownloadFinish(null);
			}

		} catch (Exception e) {
			bytes = null;
			numBytes = 0;
			F_DownloadFinish(null);
		}
	}
	
	public void F_DownloadFinish (TextureRegion tr_image) {
		
	}

	/**
	 * Returns the byte count, or 0 on any error.
	 */
	private int download(byte[] buffer, String url) {
		InputStream in = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setUseCaches(true);
			conn.connect();
			in = conn.getInputStream();

			int numBytes = 0;

			while (true) {
				// Buffer full: accept only if the stream has ended, otherwise the image is too large
				if (numBytes == buffer.length) return in.read() == -1 ? numBytes : 0;
				int read = in.read(buffer, numBytes, buffer.length - numBytes);
				if (read == -1) break;
				numBytes += read;
			}
			return numBytes;
		} catch (Exception e) {
			return 0;
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}
}
