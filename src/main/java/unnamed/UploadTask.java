package unnamed;

import java.io.IOException;

/**
 * Uploads a score through the operator's SDK and reports to UploadManager: 1 uploading, 2 network
 * error, 3 done with the success flag.
 */
public class UploadTask implements Runnable {

	private int score;

	public UploadTask(int score) {
		this.score = score;
	}

	public void run() {
		// Set before the call, so the uploading state shows while it blocks.
		UploadManager.setUploadState(1);
		try {
			UploadManager.setUploadSuccess(UploadService.submit(score));
			UploadManager.setUploadState(3);
		} catch (IOException e) {
			// Only IOException maps to state 2; other failures are not caught here.
			UploadManager.setUploadState(2);
		}
	}
}
