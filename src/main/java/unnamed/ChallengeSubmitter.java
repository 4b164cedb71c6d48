package unnamed;

/**
 * Submits the chosen challenge to the server off the frame loop, then goes back to the home.
 */
public class ChallengeSubmitter extends Thread {

	private ChallengeDurationScreen screen;

	public ChallengeSubmitter(ChallengeDurationScreen screen) {
		this.screen = screen;
	}

	public void run() {
		boolean sent = GameController.submitChallenge(ChallengeDurationScreen.challengeTitle,
				screen.durationField.text, ChallengeDurationScreen.getStep(screen));
		// The loading notice closes whether or not the server took the challenge; the home (1) is
		// asked for only on success.
		GameController.hideLoading();
		if (sent)
			GameController.keyInput.nextState = 1;
	}
}
