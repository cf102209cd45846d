package fr.m2m.acquire.captureapi.model;

/**
 * Settings tree of one recorded acquisition: the salvos (rafales), the acquisition and mechanical
 * trajectories, and the control frames.
 */
public interface IM2kData {
  IRafale[] getRafales();

  /**
   * This is the same array as getRafales(). In M2kData, an index out of range throws.
   */
  IRafale getRafales(int index);

  IAcquisition getAcquisition();

  IControle getControle();

  IParametresMecanique getParametresMecanique();

  interface IAcquisition {
    double getOffsetColonne();

    double getOffsetLigne();

    int getTrajPrimaire();

    int getTrajSecondaire();
  }

  interface IControle {
    IReperePiece getReperePiece();

    IReperePlatine getReperePlatine();

    int getScanningOrientation();

    int getIndiceMechanicalReferenceColonne();

    /**
     * This is the exponent of full scale: PeakDataAccess scales raw amplitudes to 2 to this power.
     */
    int getDynamicAmplitude();

    /** Specimen frame: origin type (0 to 6) and origin offsets. */
    interface IReperePiece {
      int getTypeOrigine();

      double getOffsetX();

      double getOffsetY();

      double getOffsetZ();
    }

    /** Scanner frame offsets. */
    interface IReperePlatine {
      double getOffsetScanning();

      double getOffsetIncrement();
    }
  }

  interface IParametresMecanique {
    ITrajectoire getTrajectoires(int index);

    interface ITrajectoire {
      double getPas();
    }
  }

  interface IRafale {
    /**
     * AcquireAcquisition picks the salvo's transducer by this value, so it should equal the
     * rafale's position.
     */
    int getIndex();

    ITFMParam getTFMParam();

    ITFMParam getATFMParam();

    IParametresGeneraux getParametresGeneraux();

    ISequence[] getSequences();

    IRepereSonde getRepereSonde();

    /** Imaging zone: its limits and its point counts. */
    interface ITFMParam {
      double getZoneMinX();

      double getZoneMaxX();

      double getZoneMinY();

      double getZoneMaxY();

      int getZoneWidthPt();

      int getZoneHeightPt();
    }

    interface IParametresGeneraux {
      boolean getModeRedresse();

      boolean getCompressionActif();

      int getTauxRedresse();

      boolean getWaveSelectedL();

      boolean getModeEnveloppe();

      double getFrequenceNumReelle();

      double getLongueurNumerisation();

      double getRetardNumerisation();

      IPorte[] getPortes();

      /** A gate: its index, save flags and start time. */
      interface IPorte {
        int getIndex();

        boolean getSaveAD();

        boolean getSaveAscan();

        /**
         * The gate start time is the base that peak times are added to.
         */
        double getDebut();
      }
    }

    interface ISequence {
      ITir[] getTirs();

      interface ITir {
        int getVoieEmissions(int index);

        int[] getVoieReceptions();
      }
    }

    /** Probe frame: offsets and rotation of the salvo's transducer. */
    interface IRepereSonde {
      double getOffsetScanningRef();

      double getOffsetIncrementRef();

      double getOffsetZRef();

      double getRotation();
    }
  }
}
