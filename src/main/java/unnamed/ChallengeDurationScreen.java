/*
 * Builds a small form for picking a challenge duration in hours from four fixed choices, stepped
 * with arrow items, then submits or cancels. The form cursor decides each command: handleCommand
 * steps the choice or starts a background ChallengeSubmitter, and update moves the cursor between
 * the choice row and the buttons on two key codes. The chosen value lives in durationField.text,
 * kept in step with optionIndex.
 */
package unnamed;

import engine.base.GameState;

public final class ChallengeDurationScreen extends BaseScreen {

	// form
	private Form form;

	// fields
	public TextField durationField;
	private String nextArrow = "＞";
	private String prevArrow = "＜";

	// variables
	private String[] durationOptions;
	/**
	 * Index into durationOptions; handleCommand keeps it within 0..3, so the field text always
	 * shows one of the four choices.
	 */
	private int optionIndex;
	private int step;
	public static String challengeTitle;

	/**
	 * Time of the last accepted OK press; starting at 0 lets the first press through, since the
	 * clock is far past one second.
	 */
	private long lastActionTime = 0L;

	public ChallengeDurationScreen() {
		this.durationOptions = new String[] { "6", "12", "24", "48" };
		this.optionIndex = 0;
		this.step = 1;
		setTitleBar("Challenge", 25, top, 10);
		this.form = new Form();
		this.form.setBounds(left, top + 25, width, height - 8);
		this.form.scrollable = false;
		this.form.hPadding = 6;
		this.form.rowGap = 8;

		// initialize theme
		theme = Theme.defaultTheme;
		int fieldWidth = 4 * this.form.width / 5;
		// hours to complete
		TextLabel dur = new TextLabel(0, "Duration:", Theme.labelTheme);
		form.add(dur);
		form.addLabel(prevArrow, 4158986,
				Theme.buttonTheme);
		form.focusables.addElement(form.items.lastElement());
		// Shifting right by two quarters fieldWidth, so the field gets about a fifth of the form
		// width: a 200-pixel form gives 160, then 40.
		durationField = new TextField(null, theme, fieldWidth >> 2);
		durationField.text = durationOptions[optionIndex];
		form.addFocusable(durationField);
		form.addNote(nextArrow, Theme.buttonTheme);
		form.focusables.addElement(form.items.lastElement());
		form.addLabel("Hours", 0, Theme.labelTheme);
		// OK,cancel buttons
		TextLabel ok = new TextLabel(4158986, "OK",
				this.form.theme);
		this.form.add(ok);
		this.form.focusables.addElement(this.form.items.lastElement());
		TextLabel cancel = new TextLabel(4158986, "Cancel",
				this.form.theme);
		this.form.addFocusable(cancel);
		cancel.x += 10;
		this.form.focusables.addElement(this.form.items.lastElement());

		addContent(this.form);
		this.form.setCursor(0);
		addContent(this.form);

		this.form.active = true;
	}

	static int getStep(ChallengeDurationScreen screen) {
		return screen.step;
	}

	// process form events
	public void handleCommand(Object source, int index) {
		super.handleCommand(source, index);

		// form event
		if (source == this.form) {
			// previous button
			if (this.form.cursor == 0) {
				if (this.optionIndex - 1 >= 0) {
					this.optionIndex--;
					durationField.text = durationOptions[optionIndex];
				}
				return;
			} else if (this.form.cursor == 1) {
				// Stops at the last option: at index 3 ("48") the test 4 <= 3 fails and the text
				// stays.
				if (this.optionIndex + 1 <= durationOptions.length - 1) {
					this.optionIndex++;
					durationField.text = durationOptions[optionIndex];
				}
				return;
			} else // OK button
			if (this.form.cursor == 2) {
				// ignore repeated presses within a second, then submit in a
				// background thread
				if (System.currentTimeMillis() - lastActionTime < 1000) {
					return;
				}
				lastActionTime = System.currentTimeMillis();

				GameController.showLoading();
				new ChallengeSubmitter(this).start();
			} else if (this.form.cursor == 3) { // Cancel button
				GameController.keyInput.nextState = 1;
			}
		}
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98) {
			GameController.keyInput.nextState = 1;

		} else if (GameState.keyCode == 99) {
			GameController.back();
		} else if (this.form.cursor <= 1
				&& GameState.keyCode == 6) {
			// Jumps from the choice row (cursor 0 or 1) straight to OK; the branch below returns
			// to 1, so one key crosses between the two groups.
			this.form.cursor = 2;
			form.repaint();
		} else if (this.form.cursor > 1
				&& GameState.keyCode == 1) {
			this.form.cursor = 1;
			form.repaint();
		}
		this.form.update();
	}
}
