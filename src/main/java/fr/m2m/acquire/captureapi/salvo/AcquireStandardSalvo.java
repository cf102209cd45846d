/*
 * Builds the review view of a standard salvo from its source salvo settings. setModels first fills
 * the shared fields, then adds one gate per source gate and one empty shot per shot of each
 * sequence, in source order. getSweep and getGates expose these same lists without copying them,
 * so the sweep's shot count is the total across all sequences.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.gate.AcquireGate;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.IShot;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.salvo.ISweep;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.ArrayList;
import java.util.List;

/**
 * Standard salvo: one gate per gate of the source salvo, one shot per shot of its sequences.
 */
public class AcquireStandardSalvo extends AcquireSalvo implements IStandardSalvo {

    /**
     * Filled only by setModels and never cleared, so a second setModels call appends a second set
     * of gates and shots.
     */
    public final List<IGate> gates = new ArrayList<>();
    public final List<IShot> shots = new ArrayList<>();

    @Override
    public void setModels(AcquireAcquisition root, IM2kData data, IM2kData.IRafale rafale, SalvoSweep sweep, ITransducer transducer) {
        super.setModels(root, data, rafale, sweep, transducer);
        for (IM2kData.IRafale.IParametresGeneraux.IPorte porte : rafale.getParametresGeneraux().getPortes()) {
            gates.add(new AcquireGate(root, rafale, porte));
        }
        // Shots are flattened across sequences: sequences of 3 and 2 shots give 5 shots, indexed 0
        // to 4. The shot objects carry no data; only their count and order matter.
        for (IM2kData.IRafale.ISequence sequence : rafale.getSequences()) {
            for (IM2kData.IRafale.ISequence.ITir ignored : sequence.getTirs()) {
                shots.add(new IShot() {});
            }
        }
    }

    @Override
    public ISweep getSweep() {
        // The lambda reads the live list, so it also sees shots added after getSweep was called.
        return () -> this.shots;
    }

    @Override
    public List<IGate> getGates() {
        return this.gates;
    }

    @Override
    public IStandardSalvo asStandardSalvo() {
        return this;
    }

    @Override
    public ESalvoType type() {
        return ESalvoType.STANDARD;
    }
}
