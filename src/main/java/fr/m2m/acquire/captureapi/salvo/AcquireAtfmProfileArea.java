/*
 * Describes the rectangular ATFM profile zone of a salvo as an ITfmArea, reading bounds and point
 * counts from the salvo's ATFM parameters on each call rather than storing them. Corners lie in a
 * plane whose middle coordinate is 0, with no skew or tilt. The dispersion value given at
 * construction is reported as the amplitude fidelity.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.geom.LocalPoint;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.salvo.ITfmArea;

public class AcquireAtfmProfileArea implements ITfmArea {
    public IM2kData.IRafale rafale;
    public CaptureModel captureModel;
    private final double amplitudeFidelity;
    private final boolean specimenWithWeld;
    private final double offsetProbe;

    public AcquireAtfmProfileArea(IM2kData.IRafale rafale, CaptureModel captureModel, double amplitudeFidelity, boolean specimenWithWeld, double offsetProbe) {
        this.rafale = rafale;
        this.captureModel = captureModel;
        this.amplitudeFidelity = amplitudeFidelity;
        this.specimenWithWeld = specimenWithWeld;
        this.offsetProbe = offsetProbe;
    }

    @Override
    public double getWidth() {
        return this.rafale.getATFMParam().getZoneMaxX() - this.rafale.getATFMParam().getZoneMinX();
    }

    @Override
    public double getHeight() {
        return this.rafale.getATFMParam().getZoneMaxY() - this.rafale.getATFMParam().getZoneMinY();
    }

    @Override
    public double getHorizontalStep() {
        // Pitch is width over intervals (points minus one), so 81 points across a width of 40
        // gives 0.5. A single point per row leaves a zero divisor.
        return this.getWidth() / (this.rafale.getATFMParam().getZoneWidthPt() - 1);
    }

    @Override
    public double getVerticalStep() {
        return this.getHeight() / (this.rafale.getATFMParam().getZoneHeightPt() - 1);
    }

    @Override
    public double getSkew() {
        return 0.0;
    }

    @Override
    public double getTilt() {
        return 0.0;
    }

    /**
     * When the specimen has a weld, every corner X is shifted by minus the probe offset. For
     * example, a zone min X of 10 with an offset of 4 gives a corner X of 6; without a weld it
     * stays 10.
     */
    private double getOffsetX() {
        return this.specimenWithWeld ? this.offsetProbe : 0.0;
    }

    @Override
    public ILocalPoint getTopLeftPoint() {
        // Top corners take the zone's minimum Y and bottom corners its maximum.
        return new LocalPoint(this.rafale.getATFMParam().getZoneMinX() - this.getOffsetX(), 0.0, this.rafale.getATFMParam().getZoneMinY());
    }

    @Override
    public ILocalPoint getTopRightPoint() {
        return new LocalPoint(this.rafale.getATFMParam().getZoneMaxX() - this.getOffsetX(), 0.0, this.rafale.getATFMParam().getZoneMinY());
    }

    @Override
    public ILocalPoint getBottomLeftPoint() {
        return new LocalPoint(this.rafale.getATFMParam().getZoneMinX() - this.getOffsetX(), 0.0, this.rafale.getATFMParam().getZoneMaxY());
    }

    @Override
    public ILocalPoint getBottomRightPoint() {
        return new LocalPoint(this.rafale.getATFMParam().getZoneMaxX() - this.getOffsetX(), 0.0, this.rafale.getATFMParam().getZoneMaxY());
    }

    @Override
    public double getAmplitudeFidelity() {
        return this.amplitudeFidelity;
    }
}
