/*
 * Holds the models that every salvo kind shares and answers the review questions common to all of
 * them. The fields are filled by setModels rather than by a constructor, so they stay null until
 * it runs, and getDigitization throws before then. Each as-method returns null here, and a
 * subclass overrides only the one for its own kind.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.IDigitization;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.transducer.ITransducer;

/**
 * Common part of the salvos: the acquisition, the source salvo settings, its sweep and transducer.
 */
public abstract class AcquireSalvo implements ISalvo {
    public AcquireAcquisition root;
    public IM2kData.IRafale rafSource;
    public SalvoSweep modelSweep;
    public ITransducer transducer;

    public void setModels(AcquireAcquisition root, IM2kData data, IM2kData.IRafale rafale, SalvoSweep sweep, ITransducer transducer) {
        this.root = root;
        this.rafSource = rafale;
        this.modelSweep = sweep;
        this.transducer = transducer;
    }

    @Override
    public IDigitization getDigitization() {
        // One sample every 1 / real digitization frequency.
        double step = 1.0 / this.rafSource.getParametresGeneraux().getFrequenceNumReelle();
        // The step is computed once, when getDigitization runs, and the lambda returns that fixed
        // value, so a later change of frequency needs a new call. A frequency of 1e8 gives a step
        // of 1e-8; a frequency of 0 gives an infinite step under double division.
        return () -> step;
    }

    @Override
    public IStandardSalvo asStandardSalvo() {
        // Null tells callers the salvo is not of this kind; AcquireStandardSalvo returns itself
        // here instead.
        return null;
    }

    @Override
    public ITfmSalvo asTfmSalvo() {
        return null;
    }

    @Override
    public IAtfmSalvo asAtfmSalvo() {
        return null;
    }
}
