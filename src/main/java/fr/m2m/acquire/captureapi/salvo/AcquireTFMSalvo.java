/*
 * Builds a TFM salvo for review from an acquisition salvo. setModels stores the models through the
 * parent class, then creates a recording and one imaging area sized from the salvo's TFM
 * parameters. The area's amplitude fidelity is a dispersion value derived from three inputs: the
 * wavelength, the coarser grid pitch and the envelope mode. Before setModels runs, getArea and
 * getRecording return null. The mode is read from the sweep model on every call rather than
 * stored.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.cea.impact.util.FTPTools;
import fr.cea.impact.util.ImpactTools;
import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.colorMap.IColorMap;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ETfmMode;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.salvo.ITfmRecording;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.transducer.ITransducer;

public class AcquireTFMSalvo extends AcquireSalvo implements ITfmSalvo {


    public AcquireTfmRecording acquireTfmRecording;
    public AcquireTfmArea tfmArea;

    @Override
    public void setModels(AcquireAcquisition root, IM2kData data, IM2kData.IRafale rafale, SalvoSweep sweep, ITransducer transducer) {
        // init needs root, rafSource and transducer, which this parent call receives, so the call
        // must come first.
        super.setModels(root, data, rafale, sweep, transducer);
        init();
    }

    private void init() {
        this.acquireTfmRecording = new AcquireTfmRecording(root, this.rafSource.getIndex(), 0);
        double pulseWidth = ImpactTools.computePulseWidth(this.transducer.getFrequency());
        // Picks the longitudinal material speed when getWaveSelectedL is true, otherwise the shear
        // speed. The wavelength then comes from this speed and the pulse width derived from the
        // transducer frequency.
        double wavespeed = this.rafSource.getParametresGeneraux().getWaveSelectedL() ? this.root.getSpecimen().getMaterial().getLWSpeed() : this.root.getSpecimen().getMaterial().getSWSpeed();
        double wavelength=ImpactTools.computeLambda(wavespeed,pulseWidth);

        // Pitch per axis is span over (points minus one). For example, a 20 by 10 zone with 41 by
        // 21 points gives 0.5 on both axes; Math.max keeps the coarser one.
        double dx = (this.rafSource.getTFMParam().getZoneMaxX() - this.rafSource.getTFMParam().getZoneMinX()) / (this.rafSource.getTFMParam().getZoneWidthPt()-1);
        double dy = (this.rafSource.getTFMParam().getZoneMaxY() - this.rafSource.getTFMParam().getZoneMinY()) / (this.rafSource.getTFMParam().getZoneHeightPt()-1);
        double lambdaDivider= FTPTools.computeLambdaDivider(wavelength,Math.max(dx,dy));
        double dispersion = FTPTools.computeDispersion(lambdaDivider, this.rafSource.getParametresGeneraux().getModeEnveloppe());
        boolean hasWeld = this.root.getSpecimen().getWeld() != null;
        // The offset is taken along the scan's second axis direction; the area applies it to X
        // only when hasWeld is true.
        double nominalOffset=this.root.getScan().getTransducerOffset(this.transducer,this.root.getScan().getSecondAxisDirection());
        this.tfmArea= new AcquireTfmArea(this.rafSource,this.root.getCaptureModel(),dispersion,hasWeld,nominalOffset);
    }

    @Override
    public ETfmMode getMode() {
        // Maps the sweep's numeric TFM mode code to a review mode
        switch (this.modelSweep.getModeTFM()) {
            // Codes 0, 1, 3 and 4, and any code not listed, all give LL. For example, code 5 gives
            // LLL, while code 12 falls to the default and gives LL.
            case 0:
            case 3:
            case 4:
                return ETfmMode.LL;
            case 1:
                return ETfmMode.LL;
            case 2:
                return ETfmMode.TT;
            case 5:
                return ETfmMode.LLL;
            case 6:
                return ETfmMode.TTT;
            case 7:
                return ETfmMode.LLLL;
            case 8:
                return ETfmMode.TTTT;
            case 9:
                return ETfmMode.TLT;
            case 10:
                return ETfmMode.TLL;
            case 11:
                return ETfmMode.LTT;
            default:
                return ETfmMode.LL;
        }
    }

    @Override
    public boolean isPci() {
        return false;
    }

    @Override
    public ITfmArea getArea() {
        return this.tfmArea;
    }

    @Override
    public IColorMap getImageValueColorMap() {
        return null;
    }

    @Override
    public IColorMap getImageDepthColorMap() {
        return null;
    }

    @Override
    public ITfmRecording getRecording() {
        return this.acquireTfmRecording;
    }

    @Override
    public ITfmSalvo asTfmSalvo() {
        return this;
    }

    @Override
    public ESalvoType type() {
        return ESalvoType.TFM;
    }

}
