/*
 * Exposes one gate of a standard salvo to the review side. Its start time comes straight from the
 * gate settings, and its recording is built once in the constructor with this gate passed in.
 */
package fr.m2m.acquire.captureapi.gate;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.gate.IGateRecording;

/**
 * Adapts one gate of a standard salvo: its start time and its recording.
 */
public class AcquireGate implements IGate {
    private final IM2kData.IRafale.IParametresGeneraux.IPorte porte;
    private final AcquireGateRecording recording;

    public AcquireGate(AcquireAcquisition acquisition, IM2kData.IRafale rafale, IM2kData.IRafale.IParametresGeneraux.IPorte porte) {
        this.porte = porte;
        this.recording = new AcquireGateRecording(acquisition, rafale, porte, this);
    }

    @Override
    public double getStartTime() {
        return porte.getDebut();
    }

    @Override
    public IGateRecording getRecording() {
        return recording;
    }
}
