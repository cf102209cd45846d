/*
 * Adapts one gate of a salvo (rafale) to the review IGateRecording contract, answering from the
 * gate model and the salvo's general parameters. The peak and signal flags come straight from the
 * gate's save settings. The two factory methods build new data-access objects on each call, keyed
 * by the salvo index and the gate index.
 */
package fr.m2m.acquire.captureapi.gate;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.PeakDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.SignalDataAccess;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.capture.review.gate.IGateRecording;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AcquireGateRecording implements IGateRecording {
    private final AcquireAcquisition acquisition;
    private final IM2kData.IRafale.IParametresGeneraux.IPorte model;
    private final IM2kData.IRafale rafale;
    private final AcquireGate acqGate;

    public AcquireGateRecording(AcquireAcquisition acquisition, IM2kData.IRafale rafale, IM2kData.IRafale.IParametresGeneraux.IPorte model,AcquireGate acqGate) {
        this.model = model;
        this.rafale = rafale;
        this.acqGate = acqGate;
        this.acquisition = acquisition;
    }

    @Override
    public boolean hasPeak() {
        return model.getSaveAD();
    }

    @Override
    public boolean hasSignal() {
        return model.getSaveAscan();
    }

    @Override
    public Set<Integer> getCompressionFactors() {
        int power = rafale.getParametresGeneraux().getTauxRedresse();
        Set<Integer> set = new HashSet<>();
        if (rafale.getParametresGeneraux().getCompressionActif()) {
            set.add((int) Math.pow(2,power));
        }else{
            set.add(1);
        }

        return Collections.unmodifiableSet(set);
    }

    @Override
    public IStandardPeakDataAccess createPeakDataAccess() {
        return new PeakDataAccess(acquisition, rafale.getIndex(), model.getIndex());
    }

    @Override
    public IStandardSignalDataAccess createSignalDataAccess(int compressionFactor) {
        return new SignalDataAccess(acquisition, rafale.getIndex(), model.getIndex(),acqGate,compressionFactor);
    }
}
