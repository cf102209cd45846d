package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.capture.review.data.tfm.IImageData;

import java.nio.ByteBuffer;

/**
 * Class holding one image as floats stored row after row.
 */
public class ImageDataAccess implements IImageData {
	private int nbRow;
	private int nbCol;
	private ByteBuffer data;
	private float rowStep;
	private float colStep;

	/**
	 * Set the image to read.
	 *
	 * @param nbRow
	 * 		the number of rows
	 * @param nbCol
	 * 		the number of columns
	 * @param data
	 * 		the pixels, one float per pixel, row-major
	 * @param rowStep
	 * 		the step between two rows
	 * @param colStep
	 * 		the step between two columns
	 */
	public void init(final int nbRow, final int nbCol, final ByteBuffer data, final float rowStep, final float colStep) {
		// The buffer itself is kept, so the image reads whatever the buffer holds at each call.
		this.nbRow = nbRow;
		this.nbCol = nbCol;
		this.data = data;
		this.rowStep = rowStep;
		this.colStep = colStep;
	}

	/** {@inheritDoc} */
	@Override
	public int getRowCount() {
		return nbRow;
	}

	/** {@inheritDoc} */
	@Override
	public int getColumnCount() {
		return nbCol;
	}

	/** {@inheritDoc} */
	@Override
	public float getRowStep() {
		return rowStep;
	}

	/** {@inheritDoc} */
	@Override
	public float getColumnStep() {
		return colStep;
	}

	/** {@inheritDoc} */
	@Override
	public float getPixelValue(final int row, final int col) {
		// This is an absolute read from the start of the buffer, ignoring its position. In a
		// 4-column image, row 1, column 2 is at (1 * 4 + 2) * 4 = 24 bytes. Row and column are not
		// range-checked against the counts.
		return data.getFloat((row * nbCol + col) * Float.BYTES);
	}
}
