/*
 * Builds an ATFM salvo for review from an acquisition salvo. Once setModels has run, it holds a
 * recording and two imaging areas: a profile area sized from the ATFM parameters and a specimen
 * area sized from the TFM parameters. Both areas share one wavelength, but each gets its own
 * dispersion value from its own grid pitch. Before setModels runs, the recording and area getters
 * return null, and the color map getters always return null.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.cea.impact.util.FTPTools;
import fr.cea.impact.util.ImpactTools;
import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.colorMap.IColorMap;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.IAtfmRecording;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.transducer.ITransducer;

public class AcquireATFMSalvo extends AcquireSalvo implements IAtfmSalvo {

    public AcquireATfmRecording acquireATfmRecording;
    public AcquireAtfmProfileArea tfmProfileArea;
    public AcquireTfmArea tfmSpecimenArea;

    @Override
    public void setModels(AcquireAcquisition root, IM2kData data, IM2kData.IRafale rafale, SalvoSweep sweep, ITransducer transducer) {
        // super.setModels must run first because init reads root, rafSource and transducer, which
        // this call receives.
        super.setModels(root, data, rafale, sweep, transducer);
        init();
    }

    private void init() {
        this.acquireATfmRecording = new AcquireATfmRecording(root, this.rafSource.getIndex(), 0);
        double pulseWidth = ImpactTools.computePulseWidth(this.transducer.getFrequency());
        // The general parameters choose the wave mode: getWaveSelectedL true selects the
        // material's longitudinal speed, otherwise its shear speed.
        double wavespeed = this.rafSource.getParametresGeneraux().getWaveSelectedL() ? this.root.getSpecimen().getMaterial().getLWSpeed() : this.root.getSpecimen().getMaterial().getSWSpeed();
        double wavelength=ImpactTools.computeLambda(wavespeed,pulseWidth);

        // Grid pitch per axis is the zone span divided by the number of intervals (points minus
        // one). For example, a span of 40 over 81 points gives 0.5, so each axis needs at least
        // two points. The coarser of the two pitches is the one set against the wavelength.
        double dx = (this.rafSource.getATFMParam().getZoneMaxX() - this.rafSource.getATFMParam().getZoneMinX()) / (this.rafSource.getATFMParam().getZoneWidthPt()-1);
        double dy = (this.rafSource.getATFMParam().getZoneMaxY() - this.rafSource.getATFMParam().getZoneMinY()) / (this.rafSource.getATFMParam().getZoneHeightPt()-1);
        double lambdaDivider= FTPTools.computeLambdaDivider(wavelength,Math.max(dx,dy));
        double dispersion = FTPTools.computeDispersion(lambdaDivider, this.rafSource.getParametresGeneraux().getModeEnveloppe());
        boolean hasWeld = this.root.getSpecimen().getWeld() != null;
        // This is the transducer offset along the scan's second axis; the areas subtract it from X
        // only when hasWeld is true.
        double nominalOffset=this.root.getScan().getTransducerOffset(this.transducer,this.root.getScan().getSecondAxisDirection());
        this.tfmProfileArea = new AcquireAtfmProfileArea(this.rafSource,this.root.getCaptureModel(),dispersion,hasWeld,nominalOffset);
        // dx and dy are reused for the specimen area, now measured on the TFM grid instead of the
        // ATFM one, while wavelength, hasWeld and nominalOffset carry over unchanged.
        dx = (this.rafSource.getTFMParam().getZoneMaxX() - this.rafSource.getTFMParam().getZoneMinX()) / (this.rafSource.getTFMParam().getZoneWidthPt()-1);
        dy = (this.rafSource.getTFMParam().getZoneMaxY() - this.rafSource.getTFMParam().getZoneMinY()) / (this.rafSource.getTFMParam().getZoneHeightPt()-1);
        lambdaDivider= FTPTools.computeLambdaDivider(wavelength,Math.max(dx,dy));
        dispersion = FTPTools.computeDispersion(lambdaDivider, this.rafSource.getParametresGeneraux().getModeEnveloppe());
        this.tfmSpecimenArea= new AcquireTfmArea(this.rafSource,this.root.getCaptureModel(),dispersion,hasWeld,nominalOffset);
    }

    @Override
    public ITfmArea getProfileArea() {
        return this.tfmProfileArea;
    }

    @Override
    public ITfmArea getSpecimenArea() {
        return this.tfmSpecimenArea;
    }

    @Override
    public IColorMap getProfileValueColorMap() {
        return null;
    }

    @Override
    public IColorMap getProfileDepthColorMap() {
        return null;
    }

    @Override
    public IColorMap getSpecimenValueColorMap() {
        return null;
    }

    @Override
    public IColorMap getSpecimenDepthColorMap() {
        return null;
    }

    @Override
    public IAtfmRecording getRecording() {
        return this.acquireATfmRecording;
    }

    @Override
    public IAtfmSalvo asAtfmSalvo() {
        return this;
    }

    @Override
    public ESalvoType type() {
        return ESalvoType.ATFM;
    }

}
